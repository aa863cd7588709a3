/*
 * Builds the interface: sC1CFP drawn on sC1CFPCanvas, sClass1Canonical drawn on GraphCanvassC1C, a
 * ParamPanel, a choice, four preset buttons, a clear button and two vertical scrollbars for g and
 * D. setValues pushes a new (D, g) pair to the bars, sc, pp, sgcanvas and the canvas, and the
 * canvas's mouse release calls it. main shows the panel in a window that exits on close.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class sC1CFP_Main extends Panel{
	sC1CFPCanvas scanv;
	sC1CFP sc;
	GraphCanvassC1C sgcanvas;
	sClass1Canonical sc1c;
	ParamPanel pp;
	Panel pnl1,pnl2,bpnl;
	Choice pchoice;
	int pbnum=4;
	Button[] pb;
	Button cb;
	int barnum=2;
	double[] x,barvalmax,barvalmin;
	int[] barsize,barmin,barmax;
	Scrollbar bar[];
	/**
	 * The canvas reads these bounds in its constructor and takes logs of the D bounds, so Dmin
	 * must stay positive.
	 */
	double Dmin=0.002,Dmax=0.03,gmin=0.,gmax=5.;

	public static void main(String[] argv){
		sC1CFP_Main app = new sC1CFP_Main();
		int width =  670;
		int height = 600;
		app.setPreferredSize(new Dimension(width, height));
		
		final JFrame frame = new JFrame("sC1CFP");
		frame.getContentPane().add(app);

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
	

	public sC1CFP_Main(){
		int mywidth=600;
		int myysize=200;
		int neCol=0xFF6000,niCol=0x00CCFF,nBack=0x444444;
		int jtBack=0x555555,graphcolor=0xFFFF00,graphlevel=128;
		int graphsize=100;
		double dt=0.05;
		int N=40;
		double re=-.025,ri=-.025,D=0.0042,gee=4,gext=2.8,gei=2.8;
		double gii=4.,taue=1.,taui=1.,dtFP=0.0125;

		// Created before scanv because the canvas constructor reads D and g from sc.
		sc=new sC1CFP(N,re,ri,D,gee,gext,gei,gii,taue,taui,dtFP);
		scanv=new sC1CFPCanvas(sc,mywidth,myysize,neCol,niCol,nBack,jtBack,this);
		pp=new ParamPanel(mywidth,50,gei,D);

		pchoice=new Choice();
		pchoice.addItem("rI=-0.025");
		pchoice.addItem("rI=-0.045"); 
		pchoice.addItemListener(new ParamItemListener(this));

		pb=new Button[pbnum];
		pb[0]=new Button("Chaos");   
		pb[1]=new Button("Weak Sync.");
		pb[2]=new Button("Sync. near SNL");
		pb[3]=new Button("Sync. near Hopf");
		for(int i=0;i<pbnum;i++)
			pb[i].addActionListener(new ParamButtonListener(this,i));
		cb=new Button("Clear");
		cb.addActionListener(new ClearButtonListener(this));

		//set parameter bars
		x=new double[barnum];
		barvalmin=new double[barnum];
		barvalmax=new double[barnum];
		barsize=new int[barnum];
		barmin=new int[barnum];
		barmax=new int[barnum];
	
		barvalmin[0]=gmin;barvalmax[0]=gmax;
		barvalmin[1]=Dmin;barvalmax[1]=Dmax;
		x[0]=gext;x[1]=D;
		barsize[0]=50;barmin[0]=0;barmax[0]=500;
		barsize[1]=28;barmin[1]=0;barmax[1]=280;

		bar=new Scrollbar[barnum];
		int tmpy;
		// Inverts the scale so the bar's top means barvalmax: gext 2.8 gives
		// 500*(0-2.8)/5+500=220, and D 0.0042 gives 280*(0.002-0.0042)/0.028+280=258.
		for(int i=0;i<barnum;i++) {
			tmpy=(int)((barmax[i]-barmin[i])*(-x[i]+barvalmin[i])/
					(barvalmax[i]-barvalmin[i]))+
					barmax[i];
			// An AWT scrollbar's value can reach at most maximum minus visible amount, so adding
			// barsize lets the value span barmin..barmax.
			bar[i]=new Scrollbar(Scrollbar.VERTICAL,tmpy,barsize[i],barmin[i],barmax[i]+barsize[i]);
			bar[i].addAdjustmentListener(new ParameterBarListener(this,i));
		}
		
			sc1c=new sClass1Canonical(graphsize,re,ri,gee,gext,gei,gii,D,dt);
			sgcanvas=new GraphCanvassC1C(mywidth,graphsize*2,0.,mywidth,0.,graphsize*2,"time","neuron",1,4,graphcolor,graphlevel,
					sc1c);
		

		bpnl=new Panel();
		bpnl.setLayout(new GridLayout(1,0));
		bpnl.add(pchoice);
		for(int i=0;i<pbnum;i++) bpnl.add(pb[i]);
		bpnl.add(cb);
	
		pnl1=new Panel();
		pnl1.setLayout(new BorderLayout());
		pnl1.add("Center",scanv);
		pnl1.add("North",bpnl);
		pnl1.add("West",bar[0]);
		pnl1.add("East",bar[1]);

		pnl2=new Panel();
		pnl2.setLayout(new BorderLayout());
		pnl2.add("Center",sgcanvas);
		pnl2.add("North",pp);

		setLayout(new GridLayout(0,1));
		add(pnl1);
		add(pnl2);
	}

	public void start() {
	}


	public void paint(Graphics g){
	}

	public void update(Graphics g){
		paint(g);
	}

	/**
	 * scanv.stopCalc waits for its worker thread to end, and afterwards the canvas holds no
	 * simulation.
	 */
	public void stop(){
		sgcanvas.stop();
		scanv.stopCalc();
		sgcanvas.forcethreadkill();
	}

	public double getDmin(){return Dmin;}
	

	public double getDmax(){return Dmax;}
	

	public double getgmin(){return gmin;}
	

	public double getgmax(){return gmax;}
	

	/**
	 * Bounds are inclusive.
	 */
	public boolean inArea(double D,double g){
		if(g>=gmin && g<=gmax && D>=Dmin && D<=Dmax){
			return true;
		}else return false;
	}
	
	/**
	 * Repositions the bars with the constructor's formula, then updates every view.
	 */
	public void setValues(double D,double g){
		x[0]=g;
		x[1]=D;
		int tmpy;
		for(int i=0;i<barnum;i++) {
			tmpy=(int)((barmax[i]-barmin[i])*(-x[i]+barvalmin[i])/
					(barvalmax[i]-barvalmin[i]))+
					barmax[i];
			bar[i].setValue(tmpy);
		}
		sc.setgext(x[0]);
		pp.setgext(x[0]);
		sgcanvas.setg(x[0]);
		sc.setD(x[1]);
		pp.setD(x[1]);
		sgcanvas.setD(x[1]);
		 // Must run before the setters, since it finds the marker from the old D and g.
		 scanv.eraseParamPoint();
		 scanv.setg(x[0]);
		 scanv.setD(x[1]);
		// Clears the trajectory and profiles, which came from the old parameters; the repaint then
		// draws the marker at its new place.
		scanv.clearField();
		scanv.repaint();
		pp.repaint();
	}

}
