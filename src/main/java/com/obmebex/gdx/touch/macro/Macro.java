/*
 * A list of recorded touch and key events that MacroManager appends to and replays.
 */
package com.obmebex.gdx.touch.macro;

import java.util.ArrayList;

import app.touch.TouchEvent;

import com.obmebex.gdx.proguard.Duplicable;

public class Macro extends ArrayList<TouchEvent> implements Duplicable {

    private static final long serialVersionUID = 6623844014066599672L;

}
