//=======================================================================
public class GraphCanvassC1C extends GraphCanvasScan {
    /**
     * Simulation that ModifyPix advances and samples; the setters below forward their parameters
     * to it.
     */
    sClass1Canonical c1c;
    int PixPerCell;
    double pmax,pmin;
    int red,green,blue;
    int redfg,redbg,greenfg,greenbg,bluefg,bluebg;
    int iterateNum;

    public GraphCanvassC1C(int wid, int high,double pxmin,double pxmax,
			   double pymin, double pymax,String label_x,String label_y,
			   int numTickXpix,int numTickYpix,int fgcol,int bgcol,sClass1Canonical c1cin) {
	super(wid,high,pxmin,pxmax,pymin,pymax,label_x,label_y,numTickXpix,numTickYpix);
	c1c=c1cin;
	// Screen rows per spatial point: inhibitory densities fill rows 0 to N*PixPerCell-1,
	// excitatory ones the N rows above.
	PixPerCell= 1;
	// Density range mapped onto colour: pmin gives the background colour, pmax the foreground,
	// e.g. density 1.0 lands halfway.
	pmax=2.0;
	pmin=0.0;
	// Colours are split into 8-bit components; 0xff8000 gives 255, 128, 0.
	redfg=(fgcol & 0xff0000)>>16;
	redbg=(bgcol & 0xff0000)>>16;
	greenfg=(fgcol & 0xff00)>>8;
	greenbg=(bgcol & 0xff00)>>8;	
	bluefg=(fgcol & 0xff);
	bluebg=(bgcol & 0xff);
	// Steps per drawn column, covering one time unit: dt=0.01 gives 100; the int cast truncates,
	// so dt=0.3 gives 3.
	iterateNum=(int)(1/c1c.getdt());
    }
    
    public void ModifyPix() {
        for(int i=0;i<iterateNum;i++) {
	    c1c.nextstep();
            // A stop request is checked after every step, so the thread ends before drawing and
            // the flags are reset for restart.
            if(shouldStop) {
		shouldStop=false;
	        threadActive=false;
                gcs_thread=null;
                return;
            }
	}

	for(int i=0;i<c1c.getN();i++) {
	    // each point of density of excitatory cells 	    
	    //------------------------------------------------
	    red=(int)((redfg-redbg)*(c1c.p_e(i)-pmin)/(pmax-pmin)+redbg);
	    green=(int)((greenfg-greenbg)*(c1c.p_e(i)-pmin)/(pmax-pmin)+greenbg);	
	    blue=(int)((bluefg-bluebg)*(c1c.p_e(i)-pmin)/(pmax-pmin)+bluebg);
	    // clamp each color component to 0..255
	    if(red>255) red=255;
	    if(red<0) red=0;
	    if(green>255) green=255;
	    if(green<0) green=0;
	    if(blue>255) blue=255;	
	    if(blue<0) blue=0;
	    // Excitatory band is offset by N points; with N=60 and one pixel per cell, point 0 lands
	    // on row 60.
	    for(int j=(i+c1c.getN())*PixPerCell;
		j<(i+c1c.getN()+1)*PixPerCell;j++) {
		pixdrawDot(xnow,j,0xff000000|red<<16|green<<8|blue);
		// draw one-pixel black line at the right 
		if(xnow<xpix-1) {
		    pixdrawDot(xnow+1,j,0xff<<24);
                } // if(xnow<xpix-1)
            } // for(int j=(i+c1c.getN())*PixPerCell;...
	    // each point of density of inhibitory cells 	    
	    //------------------------------------------------
	    red=(int)((redfg-redbg)*(c1c.p_i(i)-pmin)/(pmax-pmin)+redbg);
	    green=(int)((greenfg-greenbg)*(c1c.p_i(i)-pmin)/(pmax-pmin)+greenbg);	
	    blue=(int)((bluefg-bluebg)*(c1c.p_i(i)-pmin)/(pmax-pmin)+bluebg);
	    // clamp each color component to 0..255
	    if(red>255) red=255;
	    if(red<0) red=0;
	    if(green>255) green=255;
	    if(green<0) green=0;
	    if(blue>255) blue=255;	
	    if(blue<0) blue=0;
	    // Inhibitory band starts at row 0, below the excitatory one.
	    for(int j=i*PixPerCell;j<(i+1)*PixPerCell;j++) {
		pixdrawDot(xnow,j,0xff000000|red<<16|green<<8|blue);
		if(xnow<xpix-1) {
		    pixdrawDot(xnow+1,j,0xff<<24);
                } // if(xnow<xpix-1)
            } // for..		
        } // for(i...)
    } // void ModifyPix()


    public void forcethreadkill() {
	gcs_thread=null;
	c1c=null;
    }

    public void setValues(double D,double gext,double ri) {
	c1c.setD_gext_ri(D,gext,ri);
    }

    public void setD(double D) {
	c1c.setD(D);
    }

    public void setg(double gext) {
	c1c.setgext(gext);
    }
} // class GraphCanvassC1C
