// Stand-in for the GPU renderer (OpenGL does not run under Robolectric): its filter base class,
// holding the shaders the renderer would compile.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * A filter the renderer runs over an image: a vertex and a fragment shader.
 */
public class GPUImageFilter {
    /** Passes each vertex and its texture coordinate through. */
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /** Draws the image as it is. */
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    final String vertexShader;
    final String fragmentShader;

    /** The filter that leaves the image as it is. */
    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
