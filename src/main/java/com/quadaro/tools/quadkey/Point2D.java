package com.quadaro.tools.quadkey;

/**
 * A point named by Geometry2D.
 */
public class Point2D {

}
