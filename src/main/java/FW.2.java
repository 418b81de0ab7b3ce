import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet implements Runnable
{
	//application objects
	private Display display = Display.getDisplay(this);        
    public static FW FW;    
    public static M screen;
    
    //flags    
    public static boolean bPaused=false, bFirst=true;
    
    //game state
    public static int o,f,p,p1,d,c,b,a,k,y1,x1,x,mx,my,y;
    
    //main terminator, closes application
    public static void exitApp(){
    	FW.destroyApp(true);
    }
    
	public FW()
	{
		screen = new M(display);    
		FW = this;
	}
	public void startApp()
	{	
    	//runs first time only
		if (bFirst){									
			screen._showCanvas();
			// bFirst keeps a resume from starting a second game thread.
			new Thread(this).start();
			bFirst=false;
		}	
		//runs every time the application is started or resumed
    	bPaused=false;
	}
	public void pauseApp()
	{
		bPaused=true;
	}
	public void destroyApp(boolean unconditional)
	{		
		display=null;
		System.gc();		
		notifyDestroyed();		
	}
	//main game thread running here
	public void run()
	{			
		//initial ball, paddle and score values
		y=140;
		x=50;
		mx=2;
		my=-2;
		x1=0;
		y1=150;
		a=0;
		b=10;
		d=10;
		p=0;
		p1=0;
		screen._setColor(0,0,0);
		screen._fillRect(0,0,220,176);		
		//show texts		
		screen._setColor(200,200,0);
		screen._drawText("FLY-BALL",0,0);
		screen._drawText("Controls:",0,15);
		screen._drawText("4-left".concat("/").concat("6-right"),0,30);			
		
		screen._setColor(200,0,0);
		screen._drawText("Wait...",0,65);
		screen._repaint(); 
		screen._delay(9000);   	    
		//main game loop starts here
		while(true){
			if (1==0)
				break;
			// Runs before the position update so that bounces and paddle hits set mx and my before
			// x and y move this frame.
			key(); //call main game actions from here, -generate all events
			//all events should be generated before this point for synchronisation
			//move ball
			x=x+mx;
			y=y+my;
			//get random left offset
			c=screen._random(3);
			//repaint whole screen
			screen._setColor(0,0,0);
			screen._fillRect(0,0,screen._getWidth(),screen._getHeight());			
			//draw paddle
			screen._setColor(0,200,0);
			screen._fillRect(x1,y1,30,5);
			//draw opponent paddle
			screen._setColor(0,0,200);
			screen._fillRect(a,b,30,5);
			//draw ball
			screen._setColor(200,0,0);
			screen._fillEllipse(x,y,5,5);
			//show score
			screen._setColor(0,200,0);
			screen._drawText(">".concat(String.valueOf(p1)),0,163);
			screen._setColor(0,0,200);
			screen._drawText(">".concat(String.valueOf(p)),0,0);
			//show frame
			screen._repaint();		
			//screen delay
			screen._delay(20);
		}
		//-- end of while enclosure		
		//exit application if loop broken
		exitApp();		
	}	
	public static void key(){
		//handle user keys presses(user actions)
		k=screen._getKeyPressed();    
		// Codes 50 and 56 are the '2' and '8' keys; 52 and 54 are '4' and '6'.
		if (k==50 == true)
			y++; 
		if (k==56 == true)
			y--;
		if (k==52 == true)
			x1=x1-2; 
		if (k==54 == true)  			
			x1=x1+2; 
		
		if (x>0==false)
			mx=2; 
		if (y>0==false)
	    	my=2;
		// 215 and 171 are the 220x176 field minus the 5-pixel ball size.
		if (x<215==false)
			mx=-2; 
		if (y<171==false)
			my=-2;
		//if hits paddle
		if ((y>=y1)&(x>=x1)&(x<=x1+30))
			{   o=screen._random(5);
				if (o==0 ==true)
					o=1; 
				// A zero speed is replaced with 1, so a paddle hit never leaves my at 0.
				my=-o;
			}
		//if hits other paddle
		if ((y<=b+5)&(x>=a)&(x<=a+30)){
			my=2;
			//change offset left
			c=screen._random(8);
			//change offset right
			f=screen._random(4);
			if (c==0 ==true) c=1;
			if (f==0 ==true) f=1;
		}
		
		//other move to ball
		if (mx==-2==true)
			a=x-c;
		// The opponent follows the ball's x: x=100, c=3 moving left gives a=97.
		if (mx==2==true)
			a=x+f;
		
		//bounds checks
		if (x1>0==false)
			x1=0; 
		// 190 keeps the 30-wide paddle inside the 220-wide field.
		if (x1<190==false)
			x1=190; 
		//for paddle offset
		if (c==0 ==true) c=1;
		//for paddle offset
		if (f==0 ==true) f=1;
		//for ball movement start
		if (mx==0 ==true) mx=2;
		if (my==0 ==true) my=-2;
		//opponent bounds
		if (a>0==false) a=0;
		if (a<190==false) a=190;
		
		// Counted on every frame the ball sits at an edge.
		if (y>0==false) p++;
		if (y<171==false) p1++;
		
		screen._randomize();    
	}
}
