/*
 * Stores a flat x,y array as given, without copying. getVertexCount halves the length, so 7 floats
 * give 3 and the odd value is ignored.
 */
package engine.gdx.graphics.drawable;

/**
 * 网格附件的顶点坐标（x0, y0, x1, y1 …）
 */
public class MeshVertices {

    private final float[] vertices;

    public MeshVertices(float... vertices) {
        this.vertices = vertices;
    }

    public float[] getVertices() {
        return vertices;
    }

    public int getVertexCount() {
        return vertices.length / 2;
    }
}
