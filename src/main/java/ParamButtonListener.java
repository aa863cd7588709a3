import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * when a parameter button is pushed. 
 */
class ParamButtonListener implements ActionListener {
    sC1CFP_Main sc;
    int BID;

    public ParamButtonListener(sC1CFP_Main sc,int buttonID) {
        this.sc=sc;
        BID=buttonID;
    }

    /**
     * Each preset pairs D and gext with one rI regime, and -0.03 separates the two regimes. rI is
     * switched first only when the current value belongs to the other regime. The switch keeps sc,
     * sc1c, the choice box and the plotted points in step.
     */
    public void actionPerformed(ActionEvent e) {
        double D1,ger1;

        // Only preset 0 also restores the stored steady state and resets the previous contour
        // data.
        if(BID==0) {
            // set these parameter value 
            D1=0.0042;
            ger1=2.8;
            // restore the "1st rI value by force", as these values 
            // depend on rI.
            if(sc.sc.getri()<-0.03){
                // Choice index 0 and prepareParameters(0) both stand for rI=-0.025 and must change
                // together with both models.
                sc.sc.setri(-0.025); 
                sc.sc1c.setri(-0.025); 
                sc.pchoice.select(0);
                sc.scanv.prepareParameters(0);
            } // if
            // now set the parameters
            sc.setValues(D1,ger1);
            // restore the vector to normal...
            sc.sc.restore_x();
            // change the previous countour data that is used during plotting
            // to something that can be used for points to plot next...
            sc.scanv.resetPrev();
        } else if(BID==1){
            D1=0.0045;
            ger1=4.5;
            // Presets 1 and 2 need the rI=-0.045 regime, which is choice index 1.
            if(sc.sc.getri()>-0.03){
                sc.sc.setri(-0.045); 
                sc.sc1c.setri(-0.045);
                sc.pchoice.select(1);
                sc.scanv.prepareParameters(1);	
            } // if(sc.getri()...
            sc.setValues(D1,ger1);
        } else if(BID==2){
            D1=0.0035;
            ger1=3.0;
            if(sc.sc.getri()>-0.03){
                sc.sc.setri(-0.045); 
                sc.sc1c.setri(-0.045);
                sc.pchoice.select(1);
                sc.scanv.prepareParameters(1);	 	
            } // if(sc.getri()...	
            sc.setValues(D1,ger1);
        } else if(BID==3){
            D1=0.0095;
            ger1=2.8;
            if(sc.sc.getri()<-0.03){
                sc.sc.setri(-0.025); 
                sc.sc1c.setri(-0.025);
                sc.pchoice.select(0);
                sc.scanv.prepareParameters(0);
            } // if(sc.getri()...
            sc.setValues(D1,ger1);
        } // else if ... 
    } // actionPerformed
} // ParamButtonListener
