import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * when the parameter is changed
 */
class ParameterBarListener implements AdjustmentListener {
    sC1CFP_Main app;
    int BarID;
    
    public ParameterBarListener(sC1CFP_Main app,int BarID) {
        this.app=app;
        this.BarID=BarID; // bar ID number
    }

    /**
     * The bar points downward. A bar value of barmin gives barvalmax, and barmax gives barvalmin.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // new value from bar length
        // (barvalmax[BarID]-x[BarID])/(barvalmax[BarID]-barvalmin[BarID])=
        // (bar[BarID].getValue-barmin[BarID])/(barmax[BarID]-barmin[BarID])
        app.x[BarID]=(app.barvalmax[BarID]-app.barvalmin[BarID])*
          (-app.bar[BarID].getValue()+app.barmin[BarID])/
          (app.barmax[BarID]-app.barmin[BarID])+app.barvalmax[BarID];
        /*
          bar 0 corresponds to network parameter gext,
          bar 1 to D
          (note the scrollbar is oriented downward)
        */
        if(BarID==0){
            // The old parameter point is erased before scanv takes the new value. All four holders
            // must get the same gext.
            app.sc.setgext(app.x[BarID]);
            app.pp.setgext(app.x[BarID]);
            app.sgcanvas.setg(app.x[BarID]);
            app.scanv.eraseParamPoint();
            app.scanv.setg(app.x[BarID]);
        } else if(BarID==1){
            app.sc.setD(app.x[BarID]);
            app.pp.setD(app.x[BarID]);
            app.sgcanvas.setD(app.x[BarID]);
            app.scanv.eraseParamPoint();
            app.scanv.setD(app.x[BarID]);
        }
	// we want to clear the screen when we change the params	
        app.scanv.clearField();
        app.scanv.repaint();
        app.pp.repaint();
    }
}
