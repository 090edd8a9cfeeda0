package com.quadaro.tools.quadkey;

/**
 * The common interface for a two-dimensional geometric objects.
 *
 */
public interface Geometry2D {

    boolean contains(Point2D pnt);

    /**
     * Classifies how this object relates to the rectangle as one IntersectCase.
     */
    IntersectCase intersect(Rectangle rect);

    Rectangle boundingRectangle();

    Point2D centroid();

    double area();

}
