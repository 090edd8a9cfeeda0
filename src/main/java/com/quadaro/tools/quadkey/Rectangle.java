package com.quadaro.tools.quadkey;

/**
 * A rectangle named by Geometry2D.
 */
public class Rectangle {

}
