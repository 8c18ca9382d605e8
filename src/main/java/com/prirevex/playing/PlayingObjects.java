/*
 * Holds one grid cell's state: its value code, drawing position, sprite, zoom counter and
 * highlight flags.
 */
package com.prirevex.playing;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.prirevex.utility.C;

public class PlayingObjects {

    int value;
    float xPosition;
    float yPosition;
    int zoom_in_out = C.ZOOM_RATIO;
    Sprite sprite_object;

    boolean isHighLight = false;
    boolean isHighLightAnimation = false;
}
