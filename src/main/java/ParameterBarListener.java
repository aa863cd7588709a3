import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * when the parameter is changed
 */
class ParameterBarListener implements AdjustmentListener {
    sC1CFP_Main sc;
    int BarID;
    
    public ParameterBarListener(sC1CFP_Main sc,int BarID) {
        this.sc=sc;
        this.BarID=BarID; // bar ID number
    }

    /**
     * The bar points downward. A bar value of barmin gives barvalmax, and barmax gives barvalmin.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // new value from bar length
        // (barvalmax[BarID]-x[BarID])/(barvalmax[BarID]-barvalmin[BarID])=
        // (bar[BarID].getValue-barmin[BarID])/(barmax[BarID]-barmin[BarID])
        sc.x[BarID]=(sc.barvalmax[BarID]-sc.barvalmin[BarID])*
          (-sc.bar[BarID].getValue()+sc.barmin[BarID])/
          (sc.barmax[BarID]-sc.barmin[BarID])+sc.barvalmax[BarID];
        /*
          bar 0 corresponds to network parameter gext,
          bar 1 to D
          (note the scrollbar is oriented downward)
        */
        if(BarID==0){
            // The old parameter point is erased before scanv takes the new value. All four holders
            // must get the same gext.
            sc.sc.setgext(sc.x[BarID]);
            sc.pp.setgext(sc.x[BarID]);
            sc.sgcanvas.setg(sc.x[BarID]);
            sc.scanv.eraseParamPoint();
            sc.scanv.setg(sc.x[BarID]);
        } else if(BarID==1){
            sc.sc.setD(sc.x[BarID]);
            sc.pp.setD(sc.x[BarID]);
            sc.sgcanvas.setD(sc.x[BarID]);
            sc.scanv.eraseParamPoint();
            sc.scanv.setD(sc.x[BarID]);
        }
	// we want to clear the screen when we change the params	
        sc.scanv.clearField();
        sc.scanv.repaint();
        sc.pp.repaint();
    }
}
