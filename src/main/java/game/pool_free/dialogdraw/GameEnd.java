/*
 * Builds and runs the end-of-game dialog for a single-player match, reading the final score and
 * best break from the view that opened it. The constructor does all the bookkeeping once: it
 * checks the score against the stored best for that mode, adds points to the running total,
 * records the result through SQLiteUtil and renders the three result lines into one background
 * texture. drawSelf then slides the panel and both buttons down from above, and plays a particle
 * effect only when a new best score was set. isTouchUp either leaves for the main menu or restarts
 * the game and closes the dialog.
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
import game.pool_free.particlesys.ParticleRender;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.MySnokerView;
import game.pool_free.snooker.MySurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.util.GLFont;
import game.pool_free.util.SQLiteUtil;

import javax.microedition.khronos.opengles.GL10;

//结束对话框绘制类
public class GameEnd extends BaseEntity
{
	/**
	 * Shared vertical offset for the panel and both buttons; drawSelf counts it down from 5 to 0
	 * to make the dialog slide in.
	 */
	private float yOffect;
	private TextureRect bg;
	private MyButtonForDraw mainBtn;
	private MyButtonForDraw againBtn;
	int score;
	int maxBreak;
	/**
	 * Stays null unless this game beat the stored best score, so drawSelf only runs the effect in
	 * that case.
	 */
	public ParticleRender myParticle1;
	public GameEnd(Resources res,GL10 gl,BaseSurfaceView view)
    {
    	super(res,gl,view);
    	
    	Paint paint=new Paint();
    	Typeface typeface = Typeface.create("宋体",Typeface.NORMAL);
		paint.setAntiAlias(true);    
		paint.setColor(Color.WHITE);
		paint.setTypeface(typeface);
		paint.setTextSize(23);
		
		Paint paint1=new Paint();
    	paint1.setAntiAlias(true);    
		paint1.setColor(Color.YELLOW);
		paint1.setTypeface(typeface);
		paint1.setTextSize(32);
		this.view=view;
		//mainBtn
		String menu = view.activity.getResources().getString(R.string.mianmenu);
		mainBtn=new MyButtonForDraw(Constant.getViewX(-2.5f),Constant.screenHeight-Constant.getViewY(-3f),3*Constant.viewRadio,2*Constant.viewRadio,
		initFontBitmap(gl,R.drawable.gomain,3.0f,1.0f,21,menu,0.5f,0.5f),
		initFontBitmap(gl,R.drawable.gomain_p,3.0f,1.0f,21,menu,0.5f,0.5f));
		String keepstr = view.activity.getResources().getString(R.string.playagain);
		//againBtn
		againBtn=new MyButtonForDraw(Constant.getViewX(2.5f),Constant.screenHeight-Constant.getViewY(-3f),3*Constant.viewRadio,2*Constant.viewRadio,
		initFontBitmap(gl,R.drawable.keepplay,3.0f,1.0f,21,keepstr,0.5f,0.5f),
		initFontBitmap(gl,R.drawable.keepplay1,3.0f,1.0f,21,keepstr,0.5f,0.5f));
		
		int breakid;
		// Exact class comparison, so a subclass of MySurfaceView falls to the else branch, which
		// casts any other view to MySnokerView.
		if(this.view.getClass()==MySurfaceView.class)
		{
			score = ((MySurfaceView)this.view).score;
			maxBreak = ((MySurfaceView)this.view).maxRole;
			// Strictly greater: tying the stored best does not update it or start the particle
			// effect.
			if(score>Constant.bestEightScore)
			{
				myParticle1=new ParticleRender(gl, initTexture(gl, R.drawable.c1));
				// The new best is both committed to preferences and copied into Constant, so later
				// games compare against it without reading preferences again.
				view.activity.getPreferences(android.content.Context.MODE_PRIVATE).edit().putInt("bestEightScore", score).commit();
				Constant.bestEightScore=score;
			}
			//如果有进球渲染器就清空
			if(view.jinqiuRender!=null)
			{
				view.jinqiuRender=null;
			}
			//累加总分并存储成绩到数据库
			view.activity.addTotalScore(score);
			SQLiteUtil.insertGrade(score, maxBreak);
			breakid=R.string.break1;
		} else {
			score = ((MySnokerView)this.view).score;
			maxBreak = ((MySnokerView)this.view).maxBreak;
			if(score>Constant.bestSnokerScore)
			{
				myParticle1=new ParticleRender(gl, initTexture(gl, R.drawable.c1));
				view.activity.getPreferences(android.content.Context.MODE_PRIVATE).edit().putInt("bestSnokerScore", score).commit();
				Constant.bestSnokerScore=score;
			}
			// Snooker points are weighted ten times when added to the total, so a final score of
			// 45 adds 450.
			view.activity.addTotalScore(score*10);
			SQLiteUtil.insertSnokerGrade(score, maxBreak);
			breakid=R.string.break2;
			if(this.view.jinqiuRender!=null)
			{
				this.view.jinqiuRender=null;
			}
		}
		String timeStr = view.getResources().getString(R.string.timeout);
		String breakscore = view.getResources().getString(breakid) + ": " + maxBreak;
    	String finalscore = view.getResources().getString(R.string.finalscore) + ": " + score;
		// Three lines are drawn onto the background image, the first in the larger yellow paint
		// and the other two in white; the two float arrays give each line's placement within the
		// image.
		Bitmap bgb=GLFont.getImage(R.drawable.gameendbg, 
		new String[]{timeStr,breakscore,finalscore}, 
		new Paint[]{paint1,paint,paint}, 
		new float[]{1f,0.15f,0.15f},
		new float[]{0.15f,0.36f,0.63f});
		bg=getTextureRect(gl, bgb, 10.8f, 6.6f);
		
		yOffect=5;
		//保存总分
		view.activity.getPreferences(android.content.Context.MODE_PRIVATE).edit().putInt("totalScore", Constant.totalScore).commit();
		view.activity.cancelToast();
    }
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 2);
		blackBg.drawSelf(gl);
        // The panel is offset by yOffect inside the pushed matrix, while the buttons below get the
        // same offset through their own y argument.
        gl.glTranslatef(0, yOffect, 0.1f);
		bg.drawSelf(gl);
		gl.glPopMatrix();
		againBtn.drawSelf(gl, 2.3f, -2.2f+yOffect, 2.2f);
		mainBtn.drawSelf(gl, -2.3f, -2.2f+yOffect, 2.2f);
		if(myParticle1!=null)
		{
			myParticle1.onDraw(gl);
		}
		// Each frame subtracts 0.45, so from 5 the offset reaches about 0.05 after eleven frames
		// and about -0.4 after twelve; the next frame clamps it to 0 and marks the particles as no
		// longer alive.
		if(yOffect>0){
			yOffect-=0.45f;
		} else {
			yOffect=0;
			if(myParticle1!=null)
				myParticle1.isAlive=false;
		}
	}
	@Override
	public boolean isTouchDown(float x, float y)
    {
		// Both buttons receive the press so either can show its pressed image; the method still
		// reports the touch as not handled.
		mainBtn.isTouchDown(x,y);
		againBtn.isTouchDown(x,y);
		return false;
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
		} else if(againBtn.isTouchUp(x,y))
		{
			//显示插屏广告
			AdvManager.getInstance().showInterstitialAdv(view.activity,false);
			// Restoring the start offset means the next drawSelf on this object plays the slide-in
			// again.
			yOffect=5;
    		view.initGame();
    		view.disDialog();
		} else 
		{
			handled=false;
		}
		return handled;
	}
}
