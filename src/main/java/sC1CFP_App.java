/*
 * Hosts the simulation panel in an applet and stops it on destroy.
 */
import javax.swing.JApplet;

public class sC1CFP_App extends JApplet{
	sC1CFP_Main sc1cm;

	public void init(){
		sc1cm =new sC1CFP_Main();
		getContentPane().add(sc1cm);
	}

	public void destroy(){
		sc1cm.stop();
	}
}
