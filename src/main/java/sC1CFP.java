import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// ============================================================================
// sC1CFP.java:
// Simulator and analyzer for spatiotemporal dynamics in one-dimensional ring 
// neuronal field composed of class 1 canonical sub-populations.
// call 
//  sC1CFP sc=new sC1CFP(N,re,ri,D,gee,gie,gei,gii,tauE,tauI,dt); // initialize
//  sc.nextstep(); sc.nextcopy(); // time evolution for one step (by Runge-Kutta)
// parameter meaning
// re,ri: (constant) firing thresholds 
// gie,gee,gei,gii: coupling coefficients
// D: diffusion coefficient 
// dt: time increment
// ============================================================================
public class sC1CFP {
    // the number of Fourier coefficients (excl. 0-th one)
    int N,M;
    // firing thresholds
    double re,ri;
    // diffusion coefficient
    double D;
    // coupling coefficients
    double gee,gie,gei,gii;
    // time constants 
    double taue,taui;
    // order parameters 
    double Je,Ji;
    double Ke,Ki;
    double[] dxdt;
    /**
     * Layout of x, length M=4N+6. Excitatory cosine terms sit at 0..N and sine terms at N+1..2N+1.
     * Inhibitory cosine terms sit at 2N+2..3N+2 and sine terms at 3N+3..4N+3. The two slowly
     * varying variables sit at M-2 and M-1. With N=60, M=246.
     */
    double[] x;
    double[] xout;
    double[] x0;
    // Je,Ji stored at the end of the constructor (restored in restore_x)
    double je0,ji0;
    // 1/(2pi)
    double recip_2pi;
    // time and time increment
    double t,dt;
    // parameters for RK4
    double dt6,dth,th;
    // work spaces for RK4
    double[] dxm;
    double[] dxt;
    double[] xt;

    public static void main(String[] args) {
        // prints density profiles of excitatory and inhibitory cells at time TMAX
        sC1CFP cfp;
        double tmax;
        String line="";

        System.err.print("TMAX ? :");
        System.err.flush();
        try {
            line=new BufferedReader(new InputStreamReader(System.in)).readLine();
        } catch(IOException e) {}
        tmax=Double.valueOf(line);
        // create and initialize the instance
        cfp=new sC1CFP(60,-0.025,-0.025,0.0042,4.0,2.8,2.8,4.0,1.0,1.0,0.01);
        // The constructor has already advanced t to about 5, so a TMAX below that prints the state
        // at t≈5.
        while(cfp.gett()<tmax) {
            cfp.nextstep();
            cfp.nextcopy();
        } // while(cfp.gett()...
        double dtheta=0.02;
        // Steps of 0.02 across [-π,π) give about 315 output lines.
        for(double theta=-Math.PI;theta<Math.PI;theta+=dtheta) {
            System.out.println(theta+" "+cfp.getne(theta)+" "+cfp.getni(theta));
        } // for(double theta...
        
    } // public static void main(String[] args)
    
    /**
     * dt must be positive, or the settling loop below never ends. The state reached at t≈5
     * becomes the one restore_x returns to.
     */
    sC1CFP(int N,double re,double ri,double D,
      double gee,double gie,double gei,double gii,double taue,double taui,double dt) {
        this.N=N;
        this.re=re;
        this.ri=ri;
        this.D=D;
        this.gee=gee;
        this.gie=gie;
        this.gei=gei;
        this.gii=gii;
        this.taue=taue;
        this.taui=taui;
        this.dt=dt;
        // minimal value of upper bound of Fourier coefficients  
        M=4*(N+1)+2;                                          
        // set-up time, initial coefficients
        // time 
        sett(0.0);   
        // Fourier coefs to x
        x=new double[M];
        // derivative of Fourier coefs
        dxdt=new double[M];
        // Fourier coef to be stored (for 4th-order RK)
        xout=new double[M];   
        // Fourier coef at previous time (to be restored)
        x0=new double[M];
        // for RK4
        dxm=new double[M];
        dxt=new double[M];
        xt=new double[M];
        // 1/2pi to be used in initialize_x
        recip_2pi=1/(2.0*Math.PI);  
        // n=0 coefficients (=1/(2.pi)) set here 
        initialize_x();
        // now starts the waiting time loop
        while(gett()<5.0) { 
            nextstep(); // new values of coefficients in xout
            nextcopy(); // now that the coefficients are regarded as x
        } // while(t<...
        // store Fourier coef.
        for(int i=0;i<M;i++) {
            x0[i]=x[i];
        } // for(int i=0...
        // store Je, Ji for this steady state
        // these must be updated whenever sc.restore_x() is called...
        je0=Je;	      
        ji0=Ji;
    } // sC1CFP(int N,...)
    
    /**
     * Only the mode-0 cosine terms are set, so ne and ni equal 1/(2π) everywhere and integrate to
     * 1 over the ring. The slow variables start at 0.
     */
    void initialize_x() {
        // set initial values of Fourier coefficients
        for(int i=0;i<M;i++) {                                         
            x[i]=0.0;
        } // for(int i=0...)
        // k=0 mode
        x[ne_aindx(0)]=recip_2pi;
        x[ni_aindx(0)]=recip_2pi;
    } // void initialize_x()


    /**
     * t is not reset. Only the coefficients and Je, Ji return to their stored values.
     */
    void restore_x() {
        // restore the stored Fourier coefficients
        for(int i=0;i<M;i++) {
            x[i]=x0[i];
        }
        Je=je0;
        Ji=ji0;
    } // void restore_x()....

    /**
     * Writes all M derivatives from xinSub, and t is unused. Je, Ji, Ke and Ki are overwritten as
     * a side effect, so after a step they hold the values from the last RK4 stage.
     */
    void derivs(double t,double[] xinSub,double[] derivsubOut) {
        // Je,Ji
        Je=recip_2pi;
        Ji=recip_2pi;
        // i%2: mod(i, 2) (Fortran)
        for(int i=1;i<=N;i++) {
            if(i%2==0) {
                Je+=xinSub[ne_aindx(i)];
                Ji+=xinSub[ni_aindx(i)];
            } else {
                Je-=xinSub[ne_aindx(i)];
                Ji-=xinSub[ni_aindx(i)];
            } // if(i%2==0)...
        } // for(int i=1;i<=N;i++)...
        Je*=2;
        Ji*=2;
        // Ke,Ki
	Ke=re+0.5*gee*xinSub[M-2]-0.5*gei*xinSub[M-1];	
	Ki=ri+0.5*gie*xinSub[M-2]-0.5*gii*xinSub[M-1];	
        // slowly varying parts
        derivsubOut[M-2]=-(xinSub[M-2]-Je)/taue;
        // Both slow variables relax toward Je and Ji with time constants taue and taui. A zero
        // time constant divides by zero.
        derivsubOut[M-1]=-(xinSub[M-1]-Ji)/taui;
        // others			  	
        for(int i=0;i<=N;i++) {
            
            // For i=N, the terms i+1 and i+2 fall outside 0..N and read the mode-0 sine slot,
            // which stays 0, so the series is cut off at N. The branches for i=1 and i=2 reach
            // mode 0 or below. They drop the mode-0 sine terms and give a_0 a different weight.
            if(i!=0&&i!=1&&i!=2) {
        // when i=0, 1,2 are excluded.
        derivsubOut[ne_aindx(i)]=
		-(Ke+1)*i*xinSub[ne_bindx(i)]
		-(Ke-1)*.5*i*(xinSub[ne_bindx(i-1)]+xinSub[ne_bindx(i+1)])
		-D*i*((i-1)*xinSub[ne_aindx(i-2)]+2*(2*i-1)*xinSub[ne_aindx(i-1)]
		+6*i*xinSub[ne_aindx(i)]+
		2*(2*i+1)*xinSub[ne_aindx(i+1)]+(i+1)*xinSub[ne_aindx(i+2)]
		)/8.00;
        derivsubOut[ne_bindx(i)]=
		(Ke+1)*i*xinSub[ne_aindx(i)]
		+(Ke-1)*.5*i*(xinSub[ne_aindx(i-1)]+xinSub[ne_aindx(i+1)])
		-D*i*((i-1)*xinSub[ne_bindx(i-2)]+2*(2*i-1)*xinSub[ne_bindx(i-1)]
		+6*i*xinSub[ne_bindx(i)]+
		2*(2*i+1)*xinSub[ne_bindx(i+1)]+(i+1)*xinSub[ne_bindx(i+2)])
		/8.00;
        derivsubOut[ni_aindx(i)]=
		-(Ki+1)*i*xinSub[ni_bindx(i)]
		-(Ki-1)*.5*i*(xinSub[ni_bindx(i-1)]+xinSub[ni_bindx(i+1)])
		-D*i*((i-1)*xinSub[ni_aindx(i-2)]+2*(2*i-1)*xinSub[ni_aindx(i-1)]
		+6*i*xinSub[ni_aindx(i)]+
		2*(2*i+1)*xinSub[ni_aindx(i+1)]+(i+1)*xinSub[ni_aindx(i+2)])
		/8.00;
        derivsubOut[ni_bindx(i)]=
		(Ki+1)*i*xinSub[ni_aindx(i)]
		+(Ki-1)*.5*i*(xinSub[ni_aindx(i-1)]+xinSub[ni_aindx(i+1)])
		-D*i*((i-1)*xinSub[ni_bindx(i-2)]+2*(2*i-1)*xinSub[ni_bindx(i-1)]
		+6*i*xinSub[ni_bindx(i)]+
		2*(2*i+1)*xinSub[ni_bindx(i+1)]+(i+1)*xinSub[ni_bindx(i+2)])
		/8.00;
        
            } else if(i==0) {
                // Mode 0 never changes. a_0 stays 1/(2π), which keeps total density at 1, and b_0
                // stays 0.
                derivsubOut[ne_aindx(i)]=0.0;
                derivsubOut[ne_bindx(i)]=0.0;
                derivsubOut[ni_aindx(i)]=0.0;
                derivsubOut[ni_bindx(i)]=0.0;
            } else if(i==1) {
        
        // here when i=1.
        derivsubOut[ne_aindx(i)]=
		-(Ke+1)*i*xinSub[ne_bindx(i)]
		-(Ke-1)*.5*i*xinSub[ne_bindx(i+1)]
		-D*i*(4*(2*i-1)*xinSub[ne_aindx(i-1)]
		+6*i*xinSub[ne_aindx(i)]+
		2*(2*i+1)*xinSub[ne_aindx(i+1)]+(i+1)*xinSub[ne_aindx(i+2)]
		)/8.00;
        derivsubOut[ne_bindx(i)]=
		(Ke+1)*i*xinSub[ne_aindx(i)]
		+(Ke-1)*.5*i*(2*xinSub[ne_aindx(i-1)]+xinSub[ne_aindx(i+1)])
		-D*i*(
		6*i*xinSub[ne_bindx(i)]+
		2*(2*i+1)*xinSub[ne_bindx(i+1)]+(i+1)*xinSub[ne_bindx(i+2)])
		/8.00;
        derivsubOut[ni_aindx(i)]=
		-(Ki+1)*i*xinSub[ni_bindx(i)]
		-(Ki-1)*.5*i*xinSub[ni_bindx(i+1)]
		-D*i*(4*(2*i-1)*xinSub[ni_aindx(i-1)]
		+6*i*xinSub[ni_aindx(i)]+
		2*(2*i+1)*xinSub[ni_aindx(i+1)]+(i+1)*xinSub[ni_aindx(i+2)]
		)/8.00;
        derivsubOut[ni_bindx(i)]=
		(Ki+1)*i*xinSub[ni_aindx(i)]
		+(Ki-1)*.5*i*(2*xinSub[ni_aindx(i-1)]+xinSub[ni_aindx(i+1)])
		-D*i*(
		6*i*xinSub[ni_bindx(i)]+
		2*(2*i+1)*xinSub[ni_bindx(i+1)]+(i+1)*xinSub[ni_bindx(i+2)])
		/8.00;

            } else if(i==2) {
        // here when i=2.
        derivsubOut[ne_aindx(i)]=
		-(Ke+1)*i*xinSub[ne_bindx(i)]
		-(Ke-1)*.5*i*(xinSub[ne_bindx(i-1)]+xinSub[ne_bindx(i+1)])
		-D*i*(2*(i-1)*xinSub[ne_aindx(i-2)]+2*(2*i-1)*xinSub[ne_aindx(i-1)]
		+6*i*xinSub[ne_aindx(i)]+
		2*(2*i+1)*xinSub[ne_aindx(i+1)]+(i+1)*xinSub[ne_aindx(i+2)]
		)/8.00;
        derivsubOut[ne_bindx(i)]=
		(Ke+1)*i*xinSub[ne_aindx(i)]
		+(Ke-1)*.5*i*(xinSub[ne_aindx(i-1)]+xinSub[ne_aindx(i+1)])
		-D*i*( 2*(2*i-1)*xinSub[ne_bindx(i-1)]
		+6*i*xinSub[ne_bindx(i)]+
		2*(2*i+1)*xinSub[ne_bindx(i+1)]+(i+1)*xinSub[ne_bindx(i+2)])
		/8.00;
        derivsubOut[ni_aindx(i)]=
		-(Ki+1)*i*xinSub[ni_bindx(i)]
		-(Ki-1)*.5*i*(xinSub[ni_bindx(i-1)]+xinSub[ni_bindx(i+1)])
		-D*i*(2*(i-1)*xinSub[ni_aindx(i-2)]+2*(2*i-1)*xinSub[ni_aindx(i-1)]
		+6*i*xinSub[ni_aindx(i)]+
		2*(2*i+1)*xinSub[ni_aindx(i+1)]+(i+1)*xinSub[ni_aindx(i+2)]
		)/8.00;
        derivsubOut[ni_bindx(i)]=
		(Ki+1)*i*xinSub[ni_aindx(i)]
		+(Ki-1)*.5*i*(xinSub[ni_aindx(i-1)]+xinSub[ni_aindx(i+1)])
		-D*i*( 2*(2*i-1)*xinSub[ni_bindx(i-1)]
		+6*i*xinSub[ni_bindx(i)]+
		2*(2*i+1)*xinSub[ni_bindx(i+1)]+(i+1)*xinSub[ni_bindx(i+2)])
		/8.00;
            } // else if(i==2)...
        } // for(int i=0;i<=N;i++)...
    } // void derivs(double t,...
    
    /**
     * Classic RK4. dxdt must already hold the derivative at (t,x). x is left unchanged and the
     * result goes to xout as x + dt/6*(k1 + 2(k2+k3) + k4).
     */
    void rk4a() {
    
        // come in with x[],dxdt[], go out with xout[] with creating dxm[], dxt[] and xt[]		                                                   
        
        int nsub=M;
        dth=0.5*dt;
        dt6=dt/6.0;
        th=t+dth;
        // first step
        for(int j=0;j<nsub;j++) {
            xt[j]=x[j]+dth*dxdt[j];
        }
        // second step
        derivs(th,xt,dxt);                          
        for(int j=0;j<nsub;j++) {
            xt[j]=x[j]+dth*dxt[j];
        }
        // third step
        derivs(th,xt,dxm);                          
        for(int j=0;j<nsub;j++) {
            xt[j]=x[j]+dt*dxm[j];
            // dxm takes k2+k3 here, before dxt is reused for k4.
            dxm[j]+=dxt[j];
        }
        // fourth step
        derivs(t+dt,xt,dxt);                        
        for(int j=0;j<nsub;j++) {
            xout[j]=x[j]+dt6*(dxdt[j]+dxt[j]+2.0*dxm[j]);
        }
    } // void rk4a()
    
    /**
     * Neither t nor x advances here. nextcopy must follow, or each call recomputes the same step.
     */
    void nextstep() {
        // go from x[] to xout[] via rk4a()
        derivs(t,x,dxdt);
        // RK4 to give xout[] at t+dt //  now xout[] can replace x[]
        rk4a();	
    } // void nextstep()
    
    void nextcopy() {
        for(int j=0;j<M;j++) {
            x[j]=xout[j];
        } // for(int j=0;...
        // This is the only place t advances during stepping.
        t+=dt;
    } // void nextcopy()

    // indices for Fourier coefficients 
    int ne_aindx(int i) {
        if(i>=0&&i<=N) {
            return i; // 0 to N
        } else {
            // Any i outside 0..N maps to the b_0 slot of the same population, which holds 0.
            return ne_bindx(0);
        }
    } // int ne_aindx(int i)...
    
    
    int ne_bindx(int i) {
        if(i>=0&&i<=N) {
            return i+N+1; // N+1 to 2N+1
        } else {
            return ne_bindx(0);
        }
    } // int ne_bindx(int i)...
    
    
    int ni_aindx(int i) {
        if(i>=0&&i<=N) {
            return i+2*N+2; // 2N+2 to 3N+2
        } else {
            // Out-of-range inhibitory modes also read that population's b_0 slot.
            return ni_bindx(0);
        }
    } // int ni_aindx(int i)...
    
    
    int ni_bindx(int i) {
        if(i>=0&&i<=N) {
            return i+3*N+3; // 3N+3 to 4N+3
        } else {
            return ni_bindx(0);
        }
    } // int ni_bindx(int i)...
    
    // get - set 
    
    void sett(double ti) {
        t=ti;
    }
    
    double gett() {
        return t;
    }
    
    double getdt() {
        return dt;
    } 
    
    double getre(){
        return re;
    }

    double getri(){
        return ri;
    }

    void setre(double rei) {
        re=rei;
    }
    
    void setri(double rii) {
        ri=rii;
    }

    int getN() {
        return N;
    } 
    
    int getM() {
        return M;
    } 
    
    double get_gee() {
        return gee;
    }
    
    double get_gie() {
        return gie;
    }

    double get_gei() {
        return gei;
    }

    double get_gii() {
        return gii;
    }
    
    double getgext() {
        return gei;
    }
    
    double getD() {
        return D;
    }
    
    void setD(double D0) {
        D=D0;
    } 
    
    void setgext(double gext) {
        // gext drives both cross couplings, so gie and gei stay equal after this. getgext returns
        // gei.
        gie=gext;
        gei=gext;
    } 

    double get_coef(int i) {
        return x[i];
    }
    
    void set_coef_i(int i,double a) {
        x[i]=a;
    }
    
    double getJe() {
        return Je;
    } 
    
    double getJi() {
        return Ji;
    } 
    
    double getne(double theta) {
        double ne=0.0;
        
        // Sums modes 0..N. Mode 0 contributes only a_0 because sin 0 = 0.
        for(int i=0;i<=N;i++) {
            ne+=x[ne_aindx(i)]*Math.cos(i*theta)
              +x[ne_bindx(i)]*Math.sin(i*theta);
        }
        return ne;
    } 
    
    double getni(double theta) {
        double ni=0.0;
        
        for(int i=0;i<=N;i++) {
            ni+=x[ni_aindx(i)]*Math.cos(i*theta)
              +x[ni_bindx(i)]*Math.sin(i*theta);
        }
        return ni;
    } 
}
