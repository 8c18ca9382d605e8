package com.prirevex.playing;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * One grid cell: its value code, screen position, sprite and highlight state.
 */
public class PlayingObjects {

    int value;
    float xPosition;
    float yPosition;
    int zoom_in_out = 10;
    Sprite sprite_object;

    boolean isHighLight = false;
    boolean isHighLightAnimation = false;
}
