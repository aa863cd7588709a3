import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * when a parameter button is pushed. 
 */
class ParamButtonListener implements ActionListener {
    sC1CFP_Main app;
    int buttonID;

    public ParamButtonListener(sC1CFP_Main app,int buttonID) {
        this.app=app;
        this.buttonID=buttonID;
    }

    /**
     * Each preset pairs D and gext with one rI regime, and -0.03 separates the two regimes. rI is
     * switched first only when the current value belongs to the other regime. The switch keeps sc,
     * sc1c, the choice box and the plotted points in step.
     */
    public void actionPerformed(ActionEvent e) {
        double D1,gext1;

        // Only preset 0 also restores the stored steady state and resets the previous contour
        // data.
        if(buttonID==0) {
            // set these parameter value 
            D1=0.0042;
            gext1=2.8;
            // restore the "1st rI value by force", as these values 
            // depend on rI.
            if(app.sc.getri()<-0.03){
                // Choice index 0 and prepareParameters(0) both stand for rI=-0.025 and must change
                // together with both models.
                app.sc.setri(-0.025); 
                app.sc1c.setri(-0.025); 
                app.pchoice.select(0);
                app.scanv.prepareParameters(0);
            } // if
            // now set the parameters
            app.setValues(D1,gext1);
            // restore the vector to normal...
            app.sc.restore_x();
            // change the previous countour data that is used during plotting
            // to something that can be used for points to plot next...
            app.scanv.resetPrev();
        } else if(buttonID==1){
            D1=0.0045;
            gext1=4.5;
            // Presets 1 and 2 need the rI=-0.045 regime, which is choice index 1.
            if(app.sc.getri()>-0.03){
                app.sc.setri(-0.045); 
                app.sc1c.setri(-0.045);
                app.pchoice.select(1);
                app.scanv.prepareParameters(1);	
            } // if(sc.getri()...
            app.setValues(D1,gext1);
        } else if(buttonID==2){
            D1=0.0035;
            gext1=3.0;
            if(app.sc.getri()>-0.03){
                app.sc.setri(-0.045); 
                app.sc1c.setri(-0.045);
                app.pchoice.select(1);
                app.scanv.prepareParameters(1);	 	
            } // if(sc.getri()...	
            app.setValues(D1,gext1);
        } else if(buttonID==3){
            D1=0.0095;
            gext1=2.8;
            if(app.sc.getri()<-0.03){
                app.sc.setri(-0.025); 
                app.sc1c.setri(-0.025);
                app.pchoice.select(0);
                app.scanv.prepareParameters(0);
            } // if(sc.getri()...
            app.setValues(D1,gext1);
        } // else if ... 
    } // actionPerformed
} // ParamButtonListener
