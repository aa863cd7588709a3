/*
 * Renders a running simulation on one AWT canvas as four regions: a (D, g) parameter plane with
 * boundary curves and a red marker, a Je–Ji trajectory, ne/ni profiles over phase, and a scrolling
 * Je/Ji time strip along the bottom. The first paint builds offscreen images, draws the plane and
 * starts a worker thread. run() steps sc and, on separate step counters, draws into the offscreen
 * images, then copies only the changed rectangles to the screen through gthis. A mouse release
 * maps the pixel back to D and g and passes them to app. stopCalc ends the thread and then drops
 * sc.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class sC1CFPCanvas
	extends Canvas
	implements Runnable,MouseListener{

	sC1CFP sc;
	sC1CFP_Main app;
	Thread mythread=null;
	Graphics gparam,gj,gne,gjt,gthis;
	Image paramimage,jimage,neimage,jtimage;
	int mywidth,myheight;
	public volatile boolean isFirst=true,shouldStop=false;
	int xprev,yprev;
	/**
	 * Step counters: each kind of drawing happens once its counter reaches its limit; the
	 * constructor overrides these initial limits.
	 */
	int count=0,COUNTMAX=16;
	int count_n=0,COUNTMAX_n=5;
	int count_jt=0,COUNTMAX_jt=5;
	int xsize,ysize;
	/**
	 * jtsize is the time strip's height in pixels, jtnow its current column, and jeprev_y/jiprev_y
	 * the rows of the previous Je and Ji samples.
	 */
	int jtsize=70,jtnow=0,jeprev_y,jiprev_y;
	Color neCol, niCol, nBack, jtBack;
	public static double jemin=0.,jemax=0.4,jimin=0.,jimax=0.4,
		nmin=0.,nmax=4.;
	public static double pmin=-Math.PI, pmax=Math.PI;
	int color0,color1;
	int color0r,color0g,color0b,color1r,color1g,color1b;
	/**
	 * Smallest row (highest on screen) reached by the profile curves, used to limit which rows are
	 * cleared and copied.
	 */
	int nmaxprev=0,nmaxnow;
	String filehopf,filesn;
	double D,g;
	double Dmin,Dmax,gmin,gmax;
	int pointsize=7;
	boolean drawnFigures;

	public sC1CFPCanvas(sC1CFP sc,int mywidth,int myheight,
		int neColor,int niColor,int nBack,int jtBack,sC1CFP_Main app){
		this.sc=sc;
		// Three panels of width xsize sit side by side; the time strip below spans all 3*xsize.
		xsize=mywidth/3;
		this.ysize=myheight;
		color0=0xFFFF0000;// =Color.red
		color1=0xFFFFFF00;// =Color.yellow
		//gradation
		color0r=(color0 & 0x00FF0000) >> 16;
		color0g=(color0 & 0x0000FF00) >> 8;
		color0b=(color0 & 0x000000FF);
		color1r=(color1 & 0x00FF0000) >> 16;
		color1g=(color1 & 0x0000FF00) >> 8;
		color1b=(color1 & 0x000000FF);

		D=sc.getD();
		g=sc.getgext();
		this.app=app;
		// The D axis is logarithmic, so the log bounds are stored and D2i/i2D are linear in log D;
		// the bounds must be positive.
		Dmin=Math.log(this.app.getDmin());		
		Dmax=Math.log(this.app.getDmax());		
		gmin=this.app.getgmin();		
		gmax=this.app.getgmax();		

		addMouseListener(this);

		this.neCol=new Color(0xFF000000|neColor);
		this.niCol=new Color(0xFF000000|niColor);
		this.nBack=new Color(0xFF000000|nBack);
		this.jtBack=new Color(0xFF000000|jtBack);
		this.setBackground(Color.white);

		COUNTMAX=16;
		COUNTMAX_n=80;
		// One time-strip column per unit of simulated time, e.g. a dt of 0.05 gives 20 steps per
		// column.
		COUNTMAX_jt=(int)(1./this.sc.getdt());

		drawnFigures=false;
	}

	public void startCalc(){
		if(mythread==null){
			shouldStop=false;
			mythread=new Thread(this);
			mythread.start();
		}
	}

	public void paint(Graphics g){
		// createImage needs a displayable component, so setup runs on the first paint instead of
		// in the constructor.
		if(isFirst){
			paramimage=createImage(xsize,ysize);
			jimage=createImage(xsize,ysize);
			neimage=createImage(xsize,ysize);
			jtimage=createImage(3*xsize,jtsize);
			gthis=getGraphics();
			gparam=paramimage.getGraphics();
			gj=jimage.getGraphics();
			gne=neimage.getGraphics();
			gjt=jtimage.getGraphics();

			gjt.setColor(jtBack);
			gjt.fillRect(0,0,3*xsize,jtsize);

			// Needs gparam and gthis, so it must come after they are created.
			prepareParameters(0);

			clearField();
			// The thread starts only after the images are filled, so it never draws onto
			// uninitialised images.
			startCalc();

			isFirst=false;
		}
		g.drawImage(paramimage,0,0,this);
		// The marker goes onto the screen, not into paramimage, so eraseParamPoint can restore the
		// area beneath it from paramimage.
		drawParamPoint();
		g.drawImage(jimage,xsize,0,this);
		g.drawImage(neimage,2*xsize,0,this);
		g.drawImage(jtimage,0,ysize,this);
	}

	/**
	 * Reads two resource files of "g D" lines and joins consecutive points with black lines on a
	 * white plane; the first line is the starting point, and any other sn leaves the plane
	 * unchanged.
	 */
	public void prepareParameters(int sn){
		//sn selects which pair of boundary data files (0 or 1) is drawn
		
		if(sn==0){
			filehopf="hopf0.dat";
			filesn="sn0.dat";
		}else if(sn==1){
			filehopf="hopf1.dat";
			filesn="sn1.dat";
		}else return;

		gparam.setColor(Color.white);
		gparam.fillRect(0,0,xsize,ysize);
		InputStream in=getClass().getResourceAsStream(filehopf);
		InputStreamReader ins=new InputStreamReader(in);
		BufferedReader inb=new BufferedReader(ins);
		try{
			String line=inb.readLine();
			StringTokenizer st=new StringTokenizer(line);
			double g1=Double.valueOf(st.nextToken()).doubleValue();
			double D1=Double.valueOf(st.nextToken()).doubleValue();
			gparam.setColor(Color.black);
			while((line=inb.readLine())!=null){
				st=new StringTokenizer(line);
				double g2=Double.valueOf(st.nextToken()).doubleValue();
				double D2=Double.valueOf(st.nextToken()).doubleValue();
				gparam.drawLine(D2i(D2),g2i(g2),D2i(D1),g2i(g1));
				g1=g2;
				D1=D2;
			}
		}catch(IOException e){
			System.out.println("could not read");
		}finally{
			try{
				inb.close();
			}catch(IOException e){
			}
		}
		in=getClass().getResourceAsStream(filesn);
		ins=new InputStreamReader(in);
		inb=new BufferedReader(ins);
		try{
			String line=inb.readLine();
			StringTokenizer st=new StringTokenizer(line);
			double g1=Double.valueOf(st.nextToken()).doubleValue();
			double D1=Double.valueOf(st.nextToken()).doubleValue();
			gparam.setColor(Color.black);
			while((line=inb.readLine())!=null){
				st=new StringTokenizer(line);
				double g2=Double.valueOf(st.nextToken()).doubleValue();
				double D2=Double.valueOf(st.nextToken()).doubleValue();
				gparam.drawLine(D2i(D2),g2i(g2),D2i(D1),g2i(g1));
				g1=g2;
				D1=D2;
			}
		}catch(IOException e){
			System.out.println("could not read");
		}finally{
			try{
				inb.close();
			}catch(IOException e){
			}
		}
		// Shows the redrawn plane and puts the marker back on top.
		gthis.drawImage(paramimage,0,0,this);
		eraseParamPoint();
		drawParamPoint();
	}

	public void setD(double D){
		this.D=D;
	}

	public void setg(double g){
		this.g=g;
	}

	/**
	 * Copies a square of paramimage over the marker; with pointsize 7 it spans 4 pixels each side,
	 * covering the oval drawn from 3 left to 4 right.
	 */
	public void eraseParamPoint(){
		 gthis.drawImage(paramimage, D2i(D) - pointsize/2 - 1,
				 g2i(g) - pointsize / 2 - 1,D2i(D) + pointsize/2 + 1,
				 g2i(g) + pointsize / 2 + 1,
				 D2i(D) - pointsize/2 - 1,
				 g2i(g) - pointsize / 2 - 1,
				 D2i(D) + pointsize/2 + 1,
				 g2i(g) + pointsize / 2 + 1, this);

				}

	public void drawParamPoint(){
		gthis.setColor(Color.red);
		gthis.fillOval(D2i(D)-pointsize/2,g2i(g)-pointsize/2,pointsize,pointsize);
	}

	public void clearField(){
		gj.setColor(Color.black);
		gj.fillRect(0,0,xsize,ysize);
		gne.setColor(nBack);
		gne.fillRect(0,0,xsize,ysize);
	}

	public void update(Graphics g){
		paint(g);
	}

	/**
	 * Je maps linearly onto 0..xsize; the y mappings below flip the axis so larger values sit
	 * higher, e.g. Ji 0.1 with ysize 200 gives row 150.
	 */
	int j2x(double jeval){
		return (int)((jeval-jemin)*xsize/(jemax-jemin));
	}

	int j2y(double jival){
		return (int)((jival-jimin)*(-ysize)/(jimax-jimin)+ysize);
	}

	int jet2y(double jeval){
		return (int)((jeval-jemin)*(-jtsize)/(jemax-jemin)+jtsize);
	}

	int jit2y(double jival){
		return (int)((jival-jimin)*(-jtsize)/(jimax-jimin)+jtsize);
	}

	/**
	 * l is the pixel length of the newest trajectory segment: grad falls from 255 at l=0 to 0 at
	 * l>=10, blending from yellow toward red. For l=5, grad=128 and the colour is 0xFFFF8000.
	 */
	public int l2col(double l){
		double max=10.,min=0.0;
		int grad=255-(int)((255.*(l-min))/(max-min));
		if(grad>255) grad=255;
		if(grad<0) grad=0;

		return 0xFF000000|
		        (color0r+ (color1r-color0r)*grad/255)<<16|
		        (color0g+ (color1g-color0g)*grad/255)<<8|
		        (color0b+ (color1b-color0b)*grad/255);
	}

	/**
	 * Integrates without drawing until simulated time reaches 10, then seeds the previous points
	 * from the current state.
	 */
	public void run(){
		while (sc.gett()<10.) {
			sc.nextstep();
			sc.nextcopy();
		}
		int xcurr,ycurr;
		xprev=j2x(sc.getJe());
		yprev=j2y(sc.getJi());
		jeprev_y=jet2y(sc.getJe());
		jiprev_y=jit2y(sc.getJi());

		double dist;

		while(!shouldStop){
			sc.nextstep();
			sc.nextcopy();
			if(count==COUNTMAX){
				count=0;
				xcurr=j2x(sc.getJe());
				ycurr=j2y(sc.getJi());
				dist=Math.sqrt((xcurr-xprev)*(xcurr-xprev)+(ycurr-yprev)*(ycurr-yprev));
				gj.setColor(new Color(l2col(dist)));
				gj.drawLine(xprev,yprev,xcurr,ycurr);
				 // Copies only the new segment's bounding box plus one pixel, shifted by xsize
				 // into the middle panel.
				 gthis.drawImage(jimage, xsize + Math.min(xprev,xcurr) - 1,  Math.min(yprev,ycurr) - 1,xsize+ Math.max(xprev,xcurr) + 1, Math.max(yprev,ycurr) + 1,Math.min(xprev,xcurr) - 1,Math.min(yprev,ycurr) - 1,
						 Math.max(xprev,xcurr) + 1,Math.max(yprev,ycurr) + 1, this);

				xprev=xcurr;
				yprev=ycurr;
				drawnFigures=true;
			}
			if(count_n==COUNTMAX_n){
				count_n=0;
				drawProbability();
				drawnFigures=true;
			}
			if(count_jt==COUNTMAX_jt){
				count_jt=0;
				drawJeJi();
				drawnFigures=true;

			}
			// A short sleep after any frame that drew something lets the UI thread keep up.
			if(drawnFigures){
				try{
					Thread.sleep(10);
				}catch(InterruptedException e){
				}
				drawnFigures=false;
			}
			// Counters rise after the checks, so the first trajectory segment appears after
			// COUNTMAX steps.
			count++;
			count_n++;
			count_jt++;
		}
	}

	/**
	 * Advances the column with wrap-around, blanks it, and draws a black cursor one column ahead.
	 * At column 0 no segment is drawn, so no line crosses from the right edge back to the left,
	 * but the previous rows are still updated.
	 */
	public void drawJeJi(){
		jtnow++;
		while(jtnow>=3*xsize) jtnow-=3*xsize;
		int curr_je=jet2y(sc.getJe());
		int curr_ji=jit2y(sc.getJi());

		if(jtnow>0){
			if(jtnow<3*xsize-1){
				gjt.setColor(Color.black);
				gjt.drawLine(jtnow+1,0,jtnow+1,jtsize);
			}
			gjt.setColor(jtBack);
			gjt.drawLine(jtnow,0,jtnow,jtsize);
			gjt.setColor(neCol);
			gjt.drawLine(jtnow-1,jeprev_y,jtnow,curr_je);
			gjt.setColor(niCol);
			gjt.drawLine(jtnow-1,jiprev_y,jtnow,curr_ji);
		}
		// Copies a 4-pixel slice around the current column to the strip below the panels.
		gthis.drawImage(jtimage, jtnow - 2, ysize, jtnow + 2, ysize + jtsize,jtnow - 2, 0, jtnow + 2, jtsize, this);
		jeprev_y=curr_je;
		jiprev_y=curr_ji;
	}

	/**
	 * Restarts the trajectory at the current state so the next segment doesn't join an old point.
	 */
	public void resetPrev(){
		xprev=j2x(sc.getJe());
		yprev=j2y(sc.getJi());
	}

	/**
	 * Clears only rows from nmaxprev down, where the old curves lay, samples ne and then ni at
	 * every pixel column across the phase range, and copies the rows from the higher of the old
	 * and new tops.
	 */
	public void drawProbability(){
		int curr,next,ntemp;
		gne.setColor(nBack);
		gne.fillRect(0,nmaxprev,xsize,ysize-nmaxprev);
		curr=n2p(sc.getne(pmin));
		next=n2p(sc.getne(i2x(1)));
		gne.setColor(neCol);
		nmaxnow=ysize-1;
		for(int i=0;i<xsize-1;i++){
			next=n2p(sc.getne(i2x(i+1)));
			if(next<nmaxnow) nmaxnow=next;
			gne.drawLine(i,curr,i+1,next);
			curr=next;
		}
		curr=n2p(sc.getni(pmin));
		next=n2p(sc.getni(i2x(1)));
		gne.setColor(niCol);
		for(int i=0;i<xsize-1;i++){
			next=n2p(sc.getni(i2x(i+1)));
			if(next<nmaxnow) nmaxnow=next;
			gne.drawLine(i,curr,i+1,next);
			curr=next;
		}
		ntemp=Math.min(nmaxnow,nmaxprev);
		gthis.drawImage(neimage,2*xsize,ntemp,3*xsize-1,ysize,0,ntemp,xsize-1,ysize,this);
		nmaxprev=nmaxnow;
	}

	/**
	 * Column to phase: 0 gives -π and xsize gives π.
	 */
	public double i2x(int ineval){
		return ineval*(pmax-pmin)/xsize+pmin;
	}

	public int n2p(double nval){
		// Maps n in [nmin, nmax] onto rows ysize-1 (bottom) to 0.
		return (int)((nval-nmin)*(-ysize+1)/(nmax-nmin))+ysize-1;
	}

	public int D2i(double D){
		return (int)(xsize*(Math.log(D)-Dmin)/(Dmax-Dmin));
	}

	public int g2i(double g){
		// Measures the g axis in xsize pixels: gmin maps to row xsize and gmax to row 0.
		return (int)(-xsize*(g-gmin)/(gmax-gmin)+xsize);
	}

	public double i2D(int i){
		return Math.exp(i*(Dmax-Dmin)/xsize+Dmin);
	}

	public double i2g(int i){
		// Uses xsize-1, so row 0 gives gmax and row xsize-1 gives gmin, scaled slightly
		// differently from g2i.
		return (xsize-1-i)*(gmax-gmin)/(xsize-1)+gmin;
	}

	public void stopCalc(){
		shouldStop=true;
		// waits for the thread's last step, which still uses sc
		if(mythread!=null){
			try{
				mythread.join();
			}catch(InterruptedException e){
			}
		}
		mythread=null;
		sc=null;
	}

	public void mouseClicked(MouseEvent e){
	}

	public void mouseEntered(MouseEvent e){
	}

	public void mouseExited(MouseEvent e){
	}

	public void mousePressed(MouseEvent e){
	}

	/**
	 * Clicks outside the plane give values outside the bounds, e.g. x > xsize gives D > Dmax, and
	 * inArea rejects them.
	 */
	public void mouseReleased(MouseEvent e){
		double dv=i2D(e.getX());
		double gv=i2g(e.getY());
		if(app.inArea(dv,gv)) app.setValues(dv,gv);
	}

}
