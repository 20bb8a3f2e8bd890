/*
 * Builds and runs the end dialog for a match against the computer, covering either the
 * MyAISurfaceView or the MyAISnokerView mode. The constructor copies per-side statistics from the
 * view into two small arrays, renders them onto a background texture, plays a win or lose sound
 * and adds points to the total. view.winPlay then drives every frame of drawSelf: the spinning
 * light, the gold frame and the shrinking winner label are drawn only on the winning side, the
 * left being the player and the right the computer. isTouchUp returns to the main menu or resets
 * the table and closes the dialog.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.pool_free.R;
import game.pool_free.adv.AdvManager;
import game.pool_free.mybutton.MyButtonForDraw;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.MyAISnokerView;
import game.pool_free.snooker.MyAISurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.util.GLFont;
import game.pool_free.view.AILevelView;

import javax.microedition.khronos.opengles.GL10;

//结束对话框绘制类
public class GameVsEnd extends BaseEntity
{
	TextureRect bg;
	float angle=0;
	private MyButtonForDraw mainBtn;
	private MyButtonForDraw againBtn;
	/**
	 * Index 0 holds the left player's value and index 1 the right player's; in pool mode date1
	 * holds maxRole and date2 useRole, while in snooker mode date1 holds score and date2 maxBreak.
	 */
	private int[] date1=new int[2];
	private int[] date2=new int[2];
	/**
	 * Starts at 2.5 and shrinks toward 1 while drawSelf runs, so the winner label zooms down into
	 * place.
	 */
	float winTextScale=2.5f;
	float startx1;
	float startx2;
	TextureRect light;
	TextureRect headbg1;
	TextureRect headbg2;
	TextureRect jinse;
	TextureRect head;
	TextureRect headai;
	TextureRect wintext;
	public GameVsEnd(Resources res,GL10 gl,BaseSurfaceView view)
    {
    	super(res,gl,view);
    	this.view=view;
    	Paint paint=new Paint();
    	Typeface typeface = Typeface.create("宋体",Typeface.NORMAL);
		paint.setAntiAlias(true);    
		paint.setColor(Color.WHITE);
		paint.setTypeface(typeface);
		paint.setTextSize(22);
    	if(view.getClass()==MyAISurfaceView.class)
    	{
    		date1[0]=((MyAISurfaceView)view).maxRole[0];
    		date1[1]=((MyAISurfaceView)view).maxRole[1];
    		date2[0]=((MyAISurfaceView)view).useRole[0];
    		date2[1]=((MyAISurfaceView)view).useRole[1];
    		String breakstr1 = view.getResources().getString(R.string.break1) + ": " + date1[0];
    		String useroler1 = view.getResources().getString(R.string.usecue) + ": " + date2[0];
    		String breakstr2 = view.getResources().getString(R.string.break1) + ": " + date1[1];
    		String useroler2 = view.getResources().getString(R.string.usecue) + ": " + date2[1];
    		// The first two lines are placed at a horizontal fraction of 0.18 for the left side
    		// and the last two at 0.615 for the right, each pair stacked at 0.6 and 0.65.
    		Bitmap bgb=GLFont.getImage(R.drawable.aiendbg, 
    		new String[]{breakstr1,useroler1,breakstr2,useroler2}, 
    		new Paint[]{paint,paint,paint,paint}, 
    		new float[]{0.18f,0.18f,0.615f,0.615f},
			new float[]{0.6f,0.65f,0.6f,0.65f});
    		bg=getTextureRect(gl, bgb, 18.5f, 13.5f);
    		startx1=-4;
    		startx2=4;
    	} else if(view.getClass()==MyAISnokerView.class)
    	{
    		date1[0]=((MyAISnokerView)view).score[0];
    		date1[1]=((MyAISnokerView)view).score[1];
    		date2[0]=((MyAISnokerView)view).maxBreak[0];
    		date2[1]=((MyAISnokerView)view).maxBreak[1];
    		String breakstr1 = view.getResources().getString(R.string.break2) + ": " + date2[0];
    		String scorestr1 = view.getResources().getString(R.string.finalscore) + ": " + date1[0];
    		String breakstr2 = view.getResources().getString(R.string.break2) + ": " + date2[1];
    		String scorestr2 = view.getResources().getString(R.string.finalscore) + ": " + date1[1];
    		Bitmap bgb=GLFont.getImage(R.drawable.aisnokerendbg, 
    		new String[]{breakstr1,scorestr1,breakstr2,scorestr2}, 
    		new Paint[]{paint,paint,paint,paint}, 
    		new float[]{0.18f,0.18f,0.615f,0.615f},
			new float[]{0.6f,0.65f,0.6f,0.65f});
    		bg=getTextureRect(gl, bgb, 18.5f, 13.5f);
    		startx1=-4;
    		startx2=4;
    	}
    	// A winPlay of -1 is the left-side win: it earns (aiLevel+2)*100, so level 1 gives 300,
    	// while any other outcome gives a flat 100 and plays the other sound.
    	if(view.winPlay==-1)
    	{
        	view.activity.playSound(5, 0); 
        	view.activity.addTotalScore((AILevelView.aiLevel+2)*100);
    	} else 
    	{
    		view.activity.addTotalScore(100);
        	view.activity.playSound(6, 0);
    	}
    	// The shared paint is shrunk from 22 to 20 after the statistics have been rendered, so
    	// only the name plates use the smaller size.
    	paint.setTextSize(20);
		light=getTextureRect(gl, R.drawable.light, 9, 9);
		headbg1=getTextureRect(gl, GLFont.getImageForOneLine(R.drawable.headbg, R.string.user1, paint, 1.0f, 0.89f), 4, 5);
		int aiName=R.string.user2;
		// Level 1 picks user3, level 2 picks user4, and every other level keeps user2 as the
		// right-side name.
		if(AILevelView.aiLevel==1)
    	{
    		aiName=R.string.user3;
    	} else if(AILevelView.aiLevel==2)
    	{
    		aiName=R.string.user4;
    	}
		headbg2=getTextureRect(gl, GLFont.getImageForOneLine(R.drawable.headbg, aiName, paint, 1.0f, 0.89f), 4, 5);
		jinse=getTextureRect(gl, R.drawable.jinbian, 4.4f, 5.4f);
		head=getTextureRect(gl, R.drawable.head, 3.5f, 3.5f);
		headai=getTextureRect(gl, R.drawable.headai, 3.5f, 3.5f);
		wintext=getTextureRect(gl, R.drawable.winner, 3.0f, 1);
		//mainBtn
		String menu = view.activity.getResources().getString(R.string.mianmenu);
		mainBtn=new MyButtonForDraw(Constant.getViewX(-2.3f),Constant.screenHeight-Constant.getViewY(-4f),3.3f*Constant.viewRadio,2*Constant.viewRadio,
		initFontBitmap(gl,R.drawable.gomain,3.0f,1.0f,21,menu,0.5f,0.5f),
		initFontBitmap(gl,R.drawable.gomain_p,3.0f,1.0f,21,menu,0.5f,0.5f));
		String keepstr = view.activity.getResources().getString(R.string.playagain);
		//againBtn
		againBtn=new MyButtonForDraw(Constant.getViewX(2.3f),Constant.screenHeight-Constant.getViewY(-4f),3.3f*Constant.viewRadio,2*Constant.viewRadio,
		initFontBitmap(gl,R.drawable.keepplay,3.0f,1.0f,21,keepstr,0.5f,0.5f),
		initFontBitmap(gl,R.drawable.keepplay1,3.0f,1.0f,21,keepstr,0.5f,0.5f));
		winTextScale=2.5f;
		view.activity.cancelToast();
    }
	@Override
	public boolean isTouchDown(float x, float y)
    {
		mainBtn.isTouchDown(x,y);
		againBtn.isTouchDown(x,y);
		return false;
	}
	@Override
	public boolean isTouchMove(float x, float y) {
		return super.isTouchMove(x, y);
	}
	@Override
    public boolean isTouchUp(float x, float y) 
    {
		boolean handled=true;
    	if(mainBtn.isTouchUp(x,y))
		{
			//返回主界面
			view.activity.toAnotherView(1);
			//显示插屏广告
			AdvManager.getInstance().showInterstitialAdv(view.activity,false);
		} else if(againBtn.isTouchUp(x, y))
		{
			// Resetting the scale lets the winner label zoom again the next time this object is
			// drawn.
			winTextScale=2.5f;
    		view.initGame();
			// Unlike the single-player dialog, a replay here also calls initBallP on the view
			// before the dialog is dismissed.
			view.initBallP();
			view.disDialog();
			//显示插屏广告
			AdvManager.getInstance().showInterstitialAdv(view.activity,false);
		} else
		{
			handled=false;
		}
    	return handled;
	}
	
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 1.7f);
		bg.drawSelf(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		// The light sits behind the left head when winPlay is -1 and behind the right head
		// otherwise.
		gl.glTranslatef((view.winPlay==-1)?-4:4, 2, 1.75f);
		// The axis points along z, so the light spins in the screen plane; angle grows by one
		// degree each frame.
		gl.glRotatef(angle, 0, 0, 1.75f);
		angle++;
		light.drawSelf(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(-4, 2, 1.78f);
		headbg1.drawSelf(gl);
		gl.glTranslatef(0, 0, 0.01f);
		
		// The gold frame appears only around the winner's head plate.
		if(view.winPlay==-1)
		jinse.drawSelf(gl);
		gl.glTranslatef(0, 0.5f, 0.005f);
		head.drawSelf(gl);
		if(view.winPlay==-1)
		{
			gl.glTranslatef(0, -1, 0.005f);
			// The winner text is tilted 30 degrees and drawn at scale winTextScale below the head.
			gl.glRotatef(30, 0, 0, 1.0f);
			gl.glScalef(winTextScale, winTextScale, 1.0f);
			wintext.drawSelf(gl);
			// With steps of 0.1 from 2.5, the label reaches its resting size of about 1.0 after
			// roughly fifteen frames and then stops shrinking.
			if(winTextScale>1.0f)winTextScale-=0.1f;
		}
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(4, 2, 1.78f);
		headbg2.drawSelf(gl);
		gl.glTranslatef(0, 0, 0.005f);
		// Mirrors the left-side drawing for the right-hand head, using a smaller depth step before
		// the frame.
		if(view.winPlay==1)
		jinse.drawSelf(gl);
		gl.glTranslatef(0, 0.5f, 0.005f);
		headai.drawSelf(gl);
		if(view.winPlay==1)
		{
			gl.glTranslatef(0, -1, 0.005f);
			gl.glRotatef(30, 0, 0, 1.0f);
			gl.glScalef(winTextScale, winTextScale, 1.0f);
			wintext.drawSelf(gl);
			if(winTextScale>1.0f)winTextScale-=0.1f;
		}
		gl.glPopMatrix();
		
		//绘制退出和继续
		mainBtn.drawSelf(gl, -2.3f, -3.5f,1.8f);
		againBtn.drawSelf(gl, 2.3f, -3.5f, 1.8f);
	}

}
