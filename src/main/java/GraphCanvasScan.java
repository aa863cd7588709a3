import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.text.DecimalFormat;

/**
 * A canvas that scans a wid x high pixel image column by column on its own thread. The subclass
 * fills column xnow in ModifyPix; the column then moves one to the right, wrapping to 0 at xpix.
 * The image is framed by axes with numTickXpix / numTickYpix tick intervals over pxmin..pxmax and
 * pymin..pymax, label_x under it and label_y at its left.
 */
public abstract class GraphCanvasScan extends Canvas implements Runnable {
	int xpix,ypix;
	int xnow=0;
	double pxmin,pxmax,pymin,pymax;
	String label_x,label_y;
	int numTickXpix,numTickYpix;
	// ARGB pixels, row 0 at the top
	int[] pix;
	MemoryImageSource source;
	Image image;
	volatile Thread gcs_thread=null;
	volatile boolean threadActive=false,shouldStop=false;
	boolean isFirst=true;
	// margins around the image; left is set in paint from the font and the tick labels
	int left=0,top=10;
	DecimalFormat df=new DecimalFormat("0.###");

	public GraphCanvasScan(int wid,int high,double pxmin,double pxmax,
			double pymin,double pymax,String label_x,String label_y,
			int numTickXpix,int numTickYpix){
		xpix=wid;
		ypix=high;
		this.pxmin=pxmin;
		this.pxmax=pxmax;
		this.pymin=pymin;
		this.pymax=pymax;
		this.label_x=label_x;
		this.label_y=label_y;
		this.numTickXpix=numTickXpix;
		this.numTickYpix=numTickYpix;
		pix=new int[xpix*ypix];
		source=new MemoryImageSource(xpix,ypix,pix,0,xpix);
		source.setAnimated(true);
		image=createImage(source);
		setBackground(Color.white);
	}

	/**
	 * Fills column xnow. On shouldStop it clears the flag, sets threadActive false and gcs_thread
	 * null.
	 */
	public abstract void ModifyPix();

	/**
	 * Sets one pixel; y is counted upward from the bottom row.
	 */
	public void pixdrawDot(int x,int y,int argb){
		pix[(ypix-1-y)*xpix+x]=argb;
	}

	/**
	 * Runs until ModifyPix honours a stop or gcs_thread no longer names this thread
	 * (GraphCanvassC1C.forcethreadkill).
	 */
	public void run(){
		while(threadActive && gcs_thread==Thread.currentThread()){
			ModifyPix();
			// the column and the marker one to its right
			source.newPixels(xnow,0,Math.min(2,xpix-xnow),ypix);
			repaint(left+xnow,top,2,ypix);
			xnow++;
			if(xnow>=xpix) xnow=0;
			try{
				Thread.sleep(10);
			}catch(InterruptedException e){
			}
		}
	}

	public void stop(){
		shouldStop=true;
	}

	public void paint(Graphics g){
		// The thread is started on the first paint, as sC1CFPCanvas starts its own.
		if(isFirst){
			isFirst=false;
			threadActive=true;
			gcs_thread=new Thread(this);
			gcs_thread.start();
		}
		FontMetrics fm=g.getFontMetrics();
		int tickw=Math.max(fm.stringWidth(df.format(pymin)),fm.stringWidth(df.format(pymax)));
		left=fm.getHeight()+tickw+12;
		g.drawImage(image,left,top,this);
		g.setColor(Color.black);
		g.drawRect(left-1,top-1,xpix+1,ypix+1);
		for(int i=0;i<=numTickXpix;i++){
			int x=left+i*(xpix-1)/numTickXpix;
			String s=df.format(pxmin+i*(pxmax-pxmin)/numTickXpix);
			g.drawLine(x,top+ypix,x,top+ypix+4);
			g.drawString(s,x-fm.stringWidth(s)/2,top+ypix+6+fm.getAscent());
		}
		for(int i=0;i<=numTickYpix;i++){
			int y=top+ypix-1-i*(ypix-1)/numTickYpix;
			String s=df.format(pymin+i*(pymax-pymin)/numTickYpix);
			g.drawLine(left-5,y,left-1,y);
			g.drawString(s,left-7-fm.stringWidth(s),y+fm.getAscent()/2);
		}
		g.drawString(label_x,left+(xpix-fm.stringWidth(label_x))/2,top+ypix+8+2*fm.getAscent());
		// label_y runs upward along the left edge
		Graphics2D g2=(Graphics2D)g.create();
		g2.rotate(-Math.PI/2);
		g2.drawString(label_y,-top-(ypix+fm.stringWidth(label_y))/2,fm.getAscent()+2);
		g2.dispose();
	}

	/**
	 * Skips the default background clear so the scanned image does not flicker.
	 */
	public void update(Graphics g){
		paint(g);
	}
}
