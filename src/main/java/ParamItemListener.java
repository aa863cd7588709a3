import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * when selection of parameter is chamged
 */
class ParamItemListener implements ItemListener {
    sC1CFP_Main app;
    
    public ParamItemListener(sC1CFP_Main app) {
	this.app=app;
    }
    
    /**
     * Only SELECTED events act, so the deselection of the old item does nothing. Labels other than
     * these two leave rI unchanged.
     */
    public void itemStateChanged(ItemEvent e) {
	/*
	  this is to change the inhibitory firing threshold
	*/
	if(e.getStateChange()==ItemEvent.SELECTED){
	    // What is selected in the choice box? 
	    if((e.getItem()).equals("rI=-0.025")){
		// sc and sc1c each hold their own rI, so both must be set.
		app.sc.setri(-0.025); 
		app.sc1c.setri(-0.025);
		// change the prev. point from previous (rI=-.045) points
		// to points from new (rI=-.025) points
		app.scanv.prepareParameters(0);
	    } else if((e.getItem()).equals("rI=-0.045")){
		app.sc.setri(-0.045); 
		app.sc1c.setri(-0.045); 
		// change the prev. point from previous (rI=-.025) points
		// to points from new (rI=-.045) points
		app.scanv.prepareParameters(1);
	    } // else if	    
	} // if(e.getStateChange...
    } // public void itemStateChanged(ItemEvent e)...
} // class ParamItemListener
