/*
 * Fills y with the positions of a fall in step equal moves; predict 100, actual 40 gives 80, 60,
 * 40.
 */
package com.prirevex.utility;

public class FallDownAnimation {
    public int step = 3;
    public boolean isAnimationCompleted = true;
    public float[] y;
    public int index;
    public boolean isAnimationStarted;

public void startAnimation(float predict,float actual){

    y=new float[step];
    float move=(predict-actual)/step;
if(move<0){
    move=-move;
}
    for (int i = 0; i <step ; i++) {
        y[i]=predict-move*(i+1);
    }
}

}
