/*
 * Keeps each particle's position, velocity and remaining life in parallel arrays of 40 and
 * advances them once per onDraw, so their speed depends on the frame rate. Clearing isAlive lets
 * the burst die out, because live particles still finish fading.
 */
package game.pool_free.particlesys;

import game.pool_free.snooker.TextureRect;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * A burst of textured particles from the centre of the screen. Each onDraw moves them and fades
 * them; a faded particle starts again from the centre only while isAlive.
 */
public class ParticleRender {
    public boolean isAlive = true;
    private static final int COUNT = 40;
    private final TextureRect particle;
    private final Random random = new Random();
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] vx = new float[COUNT];
    private final float[] vy = new float[COUNT];
    private final float[] life = new float[COUNT];

    public ParticleRender(GL10 gl, int texture) {
        particle = new TextureRect(texture, 0.3f, 0.3f);
        for (int i = 0; i < COUNT; i++) {
            start(i);
        }
    }

    private void start(int i) {
        double angle = random.nextDouble() * Math.PI * 2;
        // Speed is 0.05 to 0.2 GL units per frame in a uniformly random direction. Life is 0.5 to
        // 1 and falls by 0.02 a frame, so a particle lasts 25 to 50 frames.
        float speed = 0.05f + random.nextFloat() * 0.15f;
        x[i] = 0;
        y[i] = 0;
        vx[i] = (float) Math.cos(angle) * speed;
        vy[i] = (float) Math.sin(angle) * speed;
        life[i] = 0.5f + random.nextFloat() * 0.5f;
    }

    public void onDraw(GL10 gl) {
        for (int i = 0; i < COUNT; i++) {
            if (life[i] <= 0) {
                if (!isAlive) continue;
                start(i);
            }
            x[i] += vx[i];
            y[i] += vy[i];
            life[i] -= 0.02f;
            gl.glPushMatrix();
            gl.glTranslatef(x[i], y[i], 2.5f);
            // Life doubles as brightness and alpha, with all four channels scaled alike to suit
            // the premultiplied blending. A life just below zero clamps to 0, so the particle's
            // last frame is invisible.
            float fade = Math.max(life[i], 0);
            gl.glColor4f(fade, fade, fade, fade);
            particle.drawSelf(gl);
            gl.glPopMatrix();
        }
        // Resets the colour so later quads are not tinted by the last fade.
        gl.glColor4f(1, 1, 1, 1);
    }
}
