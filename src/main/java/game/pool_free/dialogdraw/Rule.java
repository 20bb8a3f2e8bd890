/*
 * Shows a rules panel whose body text and button height depend on whether the view is exactly a
 * MySurfaceView, with one confirm button. Pressing it clears the view's pause flag and dismisses
 * the dialog, and recycle frees the textures built in the constructor.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonForDraw;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.MySurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

public class Rule extends BaseEntity
{
	TextureRect bg;
	MyButtonForDraw iSee;
	/**
	 * Vertical position of the confirm button; it sets both where the button is drawn and, through
	 * getViewY, where touches hit it.
	 */
	float y;
	public Rule(Resources res,GL10 gl,BaseSurfaceView view)
    {
    	super(res,gl,view);
    	this.view=view;
    	Paint paint=new Paint();
    	//初始化画笔
		paint.setAntiAlias(true);    
		paint.setColor(Color.BLACK);
		paint.setTextSize(21);
    	//初始化画笔
		Paint navtitle=new Paint();
		navtitle.setAntiAlias(true);    
		navtitle.setColor(Color.WHITE);
		navtitle.setTextSize(28);
    	int[] textStr;
    	// An exact class match picks the pool rule text and a higher button; every other view gets
    	// the snooker rule text.
    	if(view.getClass()==MySurfaceView.class)
    	{
    		y=-2.3f;
    		textStr=new int[]{R.string.rule,R.string.eightrule};
    	} else 
    	{
    		y=-2.6f;
    		textStr=new int[]{R.string.rule,R.string.snokerrule};
    	}
		float[] widths=new float[]{1.0f,0.05f};
		Bitmap bgb=GLFont.getImage(R.drawable.rule, textStr, 
		new Paint[]{navtitle,paint}, 
		new int[]{420,441},
		widths, 
		new float[]{0.15f,0.3f});
		bg=getTextureRect(gl, bgb, 10.8f, 6.6f);
		
		//iSee
		String iseestr = view.activity.getResources().getString(R.string.isee);
		// The hit area is centred 0.3 below the drawn y, so it is positioned differently from the
		// button's drawn centre.
		iSee=new MyButtonForDraw(Constant.getViewX(0),Constant.screenHeight-Constant.getViewY(this.y-0.3f),3*Constant.viewRadio,Constant.viewRadio,
		initFontBitmap(gl,R.drawable.keepplay,3.0f,1.0f,21,iseestr,0.5f,0.5f),
		initFontBitmap(gl,R.drawable.keepplay1,3.0f,1.0f,21,iseestr,0.5f,0.5f));
    }
	@Override
	public boolean isTouchDown(float x, float y)
    {
		// Unlike the end dialogs, this returns the button's own result instead of always returning
		// false.
		return iSee.isTouchDown(x,y);	
    }
	@Override
    public boolean isTouchUp(float x, float y) 
    {
		if(iSee.isTouchUp(x,y))
		{
			// The pause flag is cleared before the dialog is dismissed, so play resumes as the
			// dialog closes.
			view.isPause=false;
    		view.disDialog();
    		return true;
		}
    	return false;
	}
	@Override
	public void drawSelf(GL10 gl)
    {
    	gl.glPushMatrix();
    	//绘制背景
    	gl.glTranslatef(0, 0, 1.61f);
    	blackBg.drawSelf(gl);
    	gl.glTranslatef(0, 0, 0.01f);
    	bg.drawSelf(gl);
        gl.glTranslatef(0, 0, 0.01f);
    	gl.glPopMatrix();
    	iSee.drawSelf(gl, 0, y, 1.74f);
    }
	
	@Override
	public void recycle(GL10 gl) {
		bg.deleteTexture(gl);
		iSee.delete(gl);
	}
}
