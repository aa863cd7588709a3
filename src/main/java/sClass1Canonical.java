/**
 * Simulates two populations, e and i, of N noisy theta-phase oscillators, advancing both by dt on
 * each nextstep call with a stochastic Heun predictor-corrector. Each step first turns the
 * recorded firing times into exponentially decaying drives, mixes them through gee, gei, gie and
 * gii into one input per population, then updates every phase, wraps it into [0, 2π] and records a
 * firing time when the phase crosses π. The setters change parameters between steps.
 */
public class sClass1Canonical {

	private int N;
	private double r_e;
	private double r_i;
	private double gee;
	private double gie;
	private double gei;
	private double gii;
	private double taue;
	private double taui;
	private double D;
	private double sqD;
	private double sqdt;
	private double t;
	private double dt;
	private double[] theta_e;
	private double[] theta_i;
	private double[] A1_e;
	private double[] B1_e;
	private double[] A2_e;
	private double[] B2_e;
	private double[] A1_i;
	private double[] B1_i;
	private double[] A2_i;
	private double[] B2_i;

	private boolean[] fireflag_e;
	private boolean[] fireflag_i;
	private DoubleList ft_e;
	private DoubleList ft_i;

	private double add_e;
	private double add_i;


	private double MYPI2;
	private double MYPI;
	private double MYPI05;
	private double MYPI15;

	// constructor の宣言
	public sClass1Canonical(int n0, double r_e0,double r_i0,
                            double gee0, double gie0, double gei0, double gii0, double D0, double dt0){
      N = n0 ;
      r_e = r_e0 ;
      r_i = r_i0 ;
      gee = gee0 ;
      gie = gie0 ;
	  gei = gei0 ;
	  gii = gii0 ;
	  // Both synaptic time constants are fixed at 1, so a spike's kernel weight is exp(-age) and
	  // the age cutoff is 5.
	  taui = 1.0;
	  taue = 1.0;
      D = D0 ;
      dt = dt0 ;
      t = 0.0;
      MYPI2 = 2.0*Math.PI ;
      MYPI05 = 0.5*Math.PI ;
      MYPI15 = 1.5*Math.PI ;
      MYPI = Math.PI ;

	  // Square roots are cached for the noise term; any change of D must refresh sqD, as setD and
	  // setD_gext_ri do.
	  sqD = Math.sqrt(D);
	  sqdt  = Math.sqrt(dt);

      // initialize


	  theta_e = new double[N];
	  theta_i = new double[N];


	  A1_e = new double[N];
	  B1_e = new double[N];
      A2_e = new double[N];
      B2_e = new double[N];
	  A1_i = new double[N];
	  B1_i = new double[N];
      A2_i = new double[N];
      B2_i = new double[N];

		fireflag_e= new boolean[N];
		fireflag_i= new boolean[N];


	  for (int i0 = 0 ; i0 < N ; i0++){
      theta_e[i0]   = 0.0 ;
      theta_i[i0]   = 0.0 ;
      fireflag_e[i0] = false;
      fireflag_i[i0] = false;
      	  }

	  ft_e = new DoubleList();
	  ft_i = new DoubleList();

	 }


	 public double p_e(int i){
		// Maps the phase to 1 - cos θ, running from 0 at θ = 0 up to 2 at θ = π.
		return  -Math.cos(theta_e[i]) + 1.0;
	 }

	 public double p_i(int i){
		return  -Math.cos(theta_i[i]) + 1.0;
	 }

	 public void nextstep(){

      double spike_e= 0;
      double spike_i= 0;
	  

		// Sums exp(-age/τ)/τ over recorded times; the walk stops at the first entry older than 5τ
		// and hands it to removeFromHere. Example: with dt = 0.01 a spike recorded last step has
		// age 0.01 and adds about 0.990.
		ft_e.setiterator();
			while(ft_e.exist()){
				if(t - ft_e.get() > 5*taue){
					 ft_e.removeFromHere();
					 break;
				 }
				else{
					spike_e = spike_e + Math.exp(-(t - ft_e.get())/taue)/taue;
				 ft_e.iterate();
				}
			}

		ft_i.setiterator();
			while(ft_i.exist()){
				if(t - ft_i.get() > 5*taui){
					 ft_i.removeFromHere();
					 break;
				 }
				else{
					spike_i = spike_i + Math.exp(-(t - ft_i.get())/taui)/taui;
				 ft_i.iterate();
				}
			}


		// Excitatory minus inhibitory drive, weighted per target population, halved and averaged
		// over N.
		add_e = 0.5*(gee*spike_e - gei*spike_i)/N;
		add_i = 0.5*(gie*spike_e - gii*spike_i)/N;



	//e	
  

 	for(int i0 = 0; i0 < N; i0++){
        // Drift 1 - cos θ + (1 + cos θ)(r + input), noise sqD(1 + cos θ): at θ = 0 these are 2(r +
        // input) and 2sqD; at θ = π the drift is 2 and the noise vanishes.
        A1_e[i0] = 1.0 -  Math.cos(theta_e[i0]) +
          (1.0 + Math.cos(theta_e[i0]))*(r_e + add_e);
          B1_e[i0] = sqD * (1.0 + Math.cos(theta_e[i0]));

		  // One normal draw serves both predictor and corrector, as the Heun scheme requires.
		  double xi = gausRand(); 
          double theta_temp = theta_e[i0] + dt * A1_e[i0] + sqdt  * B1_e[i0] * xi;

      A2_e[i0] = 1.0 - Math.cos(theta_temp)  + (1.0 + Math.cos(theta_temp))*(r_e + add_e) ;
      B2_e[i0] = sqD * (1.0 + Math.cos(theta_temp));
	  
	  double old = theta_e[i0];

      theta_e[i0] = theta_e[i0] + 0.5 * dt * (A1_e[i0] + A2_e[i0]) + 0.5 * sqdt * (B1_e[i0] + B2_e[i0]) * xi;	  
	  
	  // if theta > 2*pi   theta < theta - 2*pi
      while (theta_e[i0] > MYPI2){
	   theta_e[i0] = theta_e[i0] - MYPI2 ;
       }
      while (theta_e[i0] < 0.0){
	   theta_e[i0] = theta_e[i0] + MYPI2 ;
       }
       //  fire flag update
     
		if(old > MYPI05 && old < MYPI && theta_e[i0] >= MYPI && theta_e[i0] < MYPI15) {
	   fireflag_e[i0] = true;  
	   ft_e.add(t);
	    
      }
      else{
		  fireflag_e[i0] = false;  

	  }


	}



//   i from here

	for(int i0 = 0; i0 < N; i0++){
        // Same update with r_i and add_i; spikes recorded this step enter the input only on the
        // next call.
        A1_i[i0] = 1.0 -  Math.cos(theta_i[i0]) +
          (1.0 + Math.cos(theta_i[i0]))*(r_i+add_i);
          B1_i[i0] = sqD * (1.0 + Math.cos(theta_i[i0]));

		  double xi = gausRand(); 
          double theta_temp = theta_i[i0] + dt * A1_i[i0] + sqdt  * B1_i[i0] * xi;
        A2_i[i0] = 1.0 - Math.cos(theta_temp)  + (1.0 + Math.cos(theta_temp))*(r_i + add_i) ;
        B2_i[i0] = sqD * (1.0 + Math.cos(theta_temp));

	double old = theta_i[i0];

        theta_i[i0] = theta_i[i0] + 0.5 * dt * (A1_i[i0] + A2_i[i0]) + 0.5 * sqdt * (B1_i[i0] + B2_i[i0]) * xi;

      // if theta > 2*pi   theta < theta - 2*pi
      while (theta_i[i0] > MYPI2){
	   theta_i[i0] = theta_i[i0] - MYPI2 ;
       }
      while (theta_i[i0] < 0.0){
	   theta_i[i0] = theta_i[i0] + MYPI2 ;
       }
       //  fire flag update
	  if(old > MYPI05 && old < MYPI && theta_i[i0] >= MYPI && theta_i[i0] < MYPI15) {
	   fireflag_i[i0] = true;  
	   ft_i.add(t);
	    
      }

      else{
		  fireflag_i[i0] = false;  

	  }

	}

	 t = t + dt;

  }




 // polar Box-Muller method: standard normal random number
 public double  gausRand(){
 int mode = 0;
 double result = 0.0;
 if(mode==0){
   double z1, z2, rr, r;
   // Rejection keeps points strictly inside the unit disk and off the origin, where log(rr) is
   // undefined; scaling z2 by sqrt(-2 ln rr / rr) yields a standard normal value.
   do {
    z1 = 2.0 * Math.random() - 1.0;
    z2 = 2.0 * Math.random() - 1.0;
    rr = z1 * z1 + z2 * z2;
   } while (rr >= 1.0 || rr == 0.0);
   r = Math.sqrt((-2.0 * Math.log(rr)) / rr);
   mode = 1;
   return z2 * r;
 }
 mode = 0;
 return result;
  }


   public double gett(){

	return t;
	 }

   public double getdt(){

		return dt;
		 }

	public int getN(){

		return N;
		 }


	public double getD(){

		return D;
		 }


	public double getgext(){

		// Returns gei only; setgext writes the same value to gei and gie.
		return gei;
		 }



	public void setD(double D0){
		D = D0;
		sqD = Math.sqrt(D);
		}

	public void setgext(double w){
		gei = w;
		gie = w;
		}
	public void setre(double r0){
		r_e = r0;
		}
	public void setri(double r0){
	r_i = r0;
		}

	public double getre(){
		return r_e;
		}

	public double getri(){
	return r_i;
		}


	public void setD_gext_ri(double D_, double w, double ri){
				D = D_;
				sqD = Math.sqrt(D);
				gie = w;
				gei = w;
				r_i = ri;

				}

	public void set2eq(){
					// Resets phases only; time, firing flags and recorded firing times are kept.
					for(int i0 = 0; i0 < N; i0++){
							theta_e[i0] = 0;
							theta_i[i0] = 0;
							}

					}

}
