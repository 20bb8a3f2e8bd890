/*
 * Builds and draws a settings dialog that slides down into place and shows animated on/off
 * switches for music, sound effects, and either the aiming line (AI views) or a help entry. The
 * constructor reads the current flags from Constant and BaseSurfaceView, parks each switch ball at
 * its resting end, and bakes the text labels into the background texture. Each drawSelf call moves
 * the slide offset and the switch balls one step. A touch release flips the matching shared flag
 * and asks the activity to save it, and later frames then animate the ball.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonSquare;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.MyAISnokerView;
import game.pool_free.snooker.MyAISurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

public class SettingDialog extends BaseEntity 
{
	private boolean isMusic= true;
	private boolean isSound= true;
	private boolean isReticle= true;
	
	/**
	 * True only when the view's class is exactly MyAISurfaceView or MyAISnokerView; it picks the
	 * reticle row over the help row in drawing and in both touch handlers.
	 */
	boolean isAI=false;
	
	private MyButtonSquare musicBtn;//开关背景音乐按钮
	private MyButtonSquare soundBtn;//开关声音效果按钮
	private MyButtonSquare helpBtn;//游戏帮助
	private MyButtonSquare myBtn;//对话框区域，点在其外则取消
    private MyButtonSquare exitBtn;//退出按钮
    
    private MyButtonSquare reticleBtn;//开关瞄准线按钮
    
    
    /**
     * drawSelf subtracts 0.4 while this is positive: 3, 2.6, … 0.2, then -0.2, so the panel comes
     * to rest about 0.2 below its base position after eight frames.
     */
    private float y_offect=3;//对话框滑入的纵向偏移
    
    private TextureRect exitTB;//退出图
    private TextureRect helpTB;//帮助图
    
    //设置背景
    private TextureRect settingbg;//对话框背景
    private TextureRect sound_on;//开关声音效果按钮 开
    private TextureRect sound_off;//开关声音效果按钮关
    private TextureRect sound_ball;//开关框中会移动的点
    
    /**
     * Ball x offset inside each switch: 0.7 means on and -0.7 means off, moved 0.1 per frame, so a
     * full flip takes 14 frames.
     */
    private float x_music=0.7f;//开关背景音乐
    private float x_sound=0.7f;//开关游戏声音
    private float x_reticle=0.7f;//开关瞄准线
	float sx=0;
    public SettingDialog(GL10 gl, Resources r,BaseSurfaceView v) {
    	super(r, gl,v);
    	view=v;
    	this.isMusic=Constant.musicFlag;
    	this.isSound=Constant.soundFlag;
    	this.isReticle=BaseSurfaceView.isReticle;
    	// Starting the balls at their end positions means no switch animates when the dialog
    	// opens.
    	this.x_music=isMusic?0.7f:-0.7f;
        this.x_sound=isSound?0.7f:-0.7f; 
        this.x_reticle=isReticle?0.7f:-0.7f;
        
    	settingbg=getTextureRect(gl,R.drawable.settingbg, 6, 8);
    	sound_on=getTextureRect(gl,R.drawable.sound_on, 2, 0.8f);
        sound_off=getTextureRect(gl,R.drawable.sound_off, 2, 0.8f);
        sound_ball=getTextureRect(gl,R.drawable.baif, 1, 1);
        Paint p=new Paint();//画笔
		Typeface tf=Typeface.create("宋体", Typeface.NORMAL);// 字体样式
		p.setAntiAlias(true);
		p.setColor(0xFFFFFFFF);
		p.setTypeface(tf);
		p.setTextSize(31);
        Bitmap bt=null;
        
        if(v.getClass()==MyAISurfaceView.class||v.getClass()==MyAISnokerView.class){
	    	sx=-7.5f;

        	isAI=true; 
        	// The third label is the reticle text here and the help text in the other branch; the
        	// four arrays are parallel, one entry per label.
        	bt=GLFont.getImage(R.drawable.settingbg, new int[]{R.string.music,R.string.sound,R.string.reticle,R.string.leave}, new Paint[]{p,p,p,p}, new float[]{0.2f,0.2f,0.2f,0.2f}, new float[]{0.18f,0.42F,0.65F,0.89f});
        }
        else
        {
        	sx=-8f;
        bt=GLFont.getImage(R.drawable.settingbg, new int[]{R.string.music,R.string.sound,R.string.help,R.string.leave}, new Paint[]{p,p,p,p}, new float[]{0.2f,0.2f,0.2f,0.2f}, new float[]{0.18f,0.42F,0.65F,0.89f});
        }
        // The labels are baked into the background bitmap, so the text and the background share
        // one texture; the plain one loaded above is freed first.
        settingbg.deleteTexture(gl);
        settingbg=getTextureRect(gl,bt,6, 8);
      
        // myBtn spans the whole 6 by 8 panel; releases outside it close the dialog. Y values are
        // subtracted from screenHeight to match the touch coordinate direction.
        myBtn=new MyButtonSquare(Constant.getViewX(-6.4f), Constant.screenHeight-Constant.getViewY(1.3f),6*Constant.viewRadio, 8*Constant.viewRadio);
        musicBtn=new MyButtonSquare(Constant.getViewX(-5.8f), Constant.screenHeight-Constant.getViewY(4.4f),2.5f*Constant.viewRadio, 1.5f*Constant.viewRadio);
        soundBtn=new MyButtonSquare(Constant.getViewX(-5.8f), Constant.screenHeight-Constant.getViewY(2.5f),2.5f*Constant.viewRadio, 1.5f*Constant.viewRadio);
        
        reticleBtn=new MyButtonSquare(Constant.getViewX(-5.8f), Constant.screenHeight-Constant.getViewY(0.1f),2.1f*Constant.viewRadio, 1.5f*Constant.viewRadio);
        exitBtn=new MyButtonSquare(Constant.getViewX(-7.5f), Constant.screenHeight-Constant.getViewY(-1.3f),4*Constant.viewRadio, 2*Constant.viewRadio);
        helpBtn=new MyButtonSquare(Constant.getViewX(-7.5f), Constant.screenHeight-Constant.getViewY(0.8f),4*Constant.viewRadio, 2*Constant.viewRadio);

        exitTB=getTextureRect(gl,R.drawable.exittb, 1, 1);
        helpTB=getTextureRect(gl,R.drawable.helptb, 1, 1);
    }

    @Override
    public void drawSelf(GL10 gl) {
    	//绘制背景
    	gl.glPushMatrix();    	
    	gl.glTranslatef(0, 0, 1.7f);
        blackBg.drawSelf(gl);
        if(y_offect>0)
        {
        	y_offect-=0.4f;
        }
    	// Adding y_offect starts the panel 3 units higher, so it slides down as the offset
    	// shrinks.
    	gl.glTranslatef(-6, 1.6f+y_offect, 0.1f);
    	settingbg.drawSelf(gl);
    	gl.glTranslatef(0, 0.7f, 0);	
	    	// Translations build up inside this matrix push. Each later row first undoes the
	    	// previous ball's x and z shift, then steps down 1.9, so rows stay evenly spaced
	    	// wherever the balls are.
	    	if(isMusic)
			{
	    	    gl.glTranslatef(1.5f, 2.1f, 0.1f);
	    		sound_on.drawSelf(gl);
	    		// The ball creeps 0.1 toward the on end each frame until it reaches 0.7.
	    		if(x_music<0.7f)
	    		{
	    			x_music+=0.1f;
	    		}
	    		gl.glTranslatef(x_music, 0, 0.1f);
	            sound_ball.drawSelf(gl);
			}else{
				gl.glTranslatef(1.5f, 2.1f, 0.1f);
				sound_off.drawSelf(gl);
				if(x_music>-0.7f)
				{
					x_music-=0.1f;
				}
				gl.glTranslatef(x_music, 0, 0.1f);
		        sound_ball.drawSelf(gl);
			}
			
			if(isSound)
			{
				gl.glTranslatef(-x_music, -1.9f, -0.1f);
				sound_on.drawSelf(gl);
				if(x_sound<0.7f)
				{
					x_sound+=0.1f;
				}
				gl.glTranslatef(x_sound, 0, 0.1f);
		        sound_ball.drawSelf(gl);
			}
			else{
				gl.glTranslatef(-x_music, -1.9f, -0.1f);
				sound_off.drawSelf(gl);
				if(x_sound>-0.7f)
				{
					x_sound-=0.1f;
				}
				gl.glTranslatef(x_sound, 0, 0.1f);
		        sound_ball.drawSelf(gl);
			}

			
			if(isAI){//如果是AI模式
			if(isReticle)
			{
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_on.drawSelf(gl);
				if(x_reticle<0.7f)
				{
					x_reticle+=0.1f;
				}
				gl.glTranslatef(x_reticle, 0, 0.1f);
		        sound_ball.drawSelf(gl);
			}
			else{
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_off.drawSelf(gl);
				if(x_reticle>-0.7f)
				{
					x_reticle-=0.1f;
				}
				gl.glTranslatef(x_reticle, 0, 0.1f);
		        sound_ball.drawSelf(gl);
			}
			}
			else{
		    // The help icon sits 0.1 left of the switch centre line, in place of a third switch.
		    gl.glTranslatef(-x_sound-0.1f, -1.9f, 0.1f);//居中点
			helpTB.drawSelf(gl);
			}
        gl.glPopMatrix();
        
        
        //绘制退出图
        gl.glPushMatrix();
        
    	// The exit icon uses the same y_offect so it slides with the panel, at z 1.9, just in
    	// front of it.
    	gl.glTranslatef(-4.65f, 0.6f+y_offect-2, 1.9f);
    	exitTB.drawSelf(gl);
        gl.glPopMatrix();
    }
	@Override
	public boolean isTouchDown(float x, float y) {
		// Every visible button records the press, and the call always returns false; the reticle
		// or help button is chosen by isAI to match what is drawn.
		musicBtn.isTouchDown(x, y);
		soundBtn.isTouchDown(x, y);
		//不分AI
		exitBtn.isTouchDown(x, y);
		
		if(isAI){
		reticleBtn.isTouchDown(x, y);
		}
		else{
		helpBtn.isTouchDown(x, y);
		}
		myBtn.isTouchDown(x, y);
		return false;
	}

	@Override
	public boolean isTouchUp(float x, float y) {
		// The checks run in order and the first match wins, so the outside-the-dialog test is
		// reached only when no other button was released on.
		boolean result=true;	
		if(musicBtn.isTouchUp(x, y))
		{
			// The local copy mirrors the global flag so drawSelf starts moving the ball toward the
			// new end.
			Constant.musicFlag=Constant.musicFlag?false:true;
			isMusic=Constant.musicFlag;
			view.activity.playMusic();
			view.activity.saveEffect();
		}
		else if(soundBtn.isTouchUp(x,y ))
		{
			Constant.soundFlag=Constant.soundFlag?false:true;
			isSound=Constant.soundFlag;	
			view.activity.saveEffect();
		}			
		//不分AI
		else if(exitBtn.isTouchUp(x, y))
		{
			view.activity.showExitDialog();//加载层退出层
		}
		else if(isAI?reticleBtn.isTouchUp(x, y):helpBtn.isTouchUp(x, y)){
			if(isAI){
			BaseSurfaceView.isReticle=isReticle?false:true;
			isReticle=BaseSurfaceView.isReticle;
			view.activity.saveReticle();
			}
			else{
			// The game is paused and the RULE dialog is shown on top of this one.
			view.isPause=true;
			view.showDialog(RULE);//加载层提示层
			}
		}
		else if(!myBtn.isTouchUp(x, y))
		{        result=false;//点在对话框外，关闭对话框
			view.isPause=false;
			// Resetting the offset to 3 makes the next opening slide in again.
			y_offect=3;
			view.disDialog();//删除最上层对话框
		}
		return result;
	}
 public void disDialog(){y_offect=3;}
	
	@Override
	public void recycle(GL10 gl) {
		// settingbg is by now the texture with the labels baked in, since the constructor already
		// freed the plain one.
		settingbg.deleteTexture(gl);
		sound_on.deleteTexture(gl);
		sound_off.deleteTexture(gl);
		sound_ball.deleteTexture(gl);
		exitTB.deleteTexture(gl);
		helpTB.deleteTexture(gl);
	}
}
