import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// ============================================================
// parameter panel to show parameter values
// ============================================================
public class ParamPanel extends Canvas{
    boolean isFirst=true;
    double gext,D;
    
    public ParamPanel(int wid, int height,double gext1,double D1) {
	setBackground(Color.white);
	setSize(wid,height);
	gext=gext1;
	D=D1;
    } // public ParamPanel(int wid,int height...)
    
    public void paint(Graphics g) {
	
	String strg;
	// values to be shown. 
	double gShown=Double.valueOf(new DecimalFormat("00.00",new DecimalFormatSymbols(Locale.ROOT)).format(gext)).
	  doubleValue();
	// The round trip through DecimalFormat trims the shown digits. Concatenation then reprints the
	// double, so gext=2.8 shows as 2.8, not 02.80.
	double DShown=Double.valueOf(new DecimalFormat("0.0000",new DecimalFormatSymbols(Locale.ROOT)).format(D)).
	  doubleValue();
	// paint it white first
	g.setColor(Color.white);
	// Blanking this strip first keeps the old values from showing under the new text.
	g.fillRect(10,0,200,20);
	// parameter values in black 
	g.setColor(Color.black);
	strg="D="+DShown+", gext="+gShown;
	g.drawString(strg,10,15);
    } // public void paint(Graphics g)...
    
    /**
     * Skipping the default background clear in update avoids flicker on each repaint.
     */
    public void update(Graphics g){
	paint(g);
    } // public void update(Graphics g)

    public void setgext(double gext1) {
	gext=gext1;
    }

    public void setD(double D1) {
	D=D1;
    }
} // class ParamPanel
