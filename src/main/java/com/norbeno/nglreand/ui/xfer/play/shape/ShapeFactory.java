/*
 * Builds a PieceShape from the table spec at an index. Past the end the spec is null, and parsing
 * it throws NullPointerException.
 */
package com.norbeno.nglreand.ui.xfer.play.shape;

public class ShapeFactory {
    public static int getShapeCount() {
        return ShapeTable.getSpecCount();
    }

    public static PieceShape createShape(int index, int shapeUnit) {
        String spec = index < ShapeTable.getSpecCount() ? ShapeTable.getSpec(index) : null;
        return new PieceShape(shapeUnit, spec);
    }
}
