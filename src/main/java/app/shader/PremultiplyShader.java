/*
 * Outputs color with premultiplied alpha. The fragment stage tints the texel by the batch color
 * and then scales red, green and blue by the resulting alpha. The class has no uniforms of its own
 * and no apply override, so the inherited setup is all it uses.
 */
package app.shader;

/**
 * 预乘
 */
public class PremultiplyShader extends BaseShader {

	public PremultiplyShader() {
		// Defining LIBGDX at the top selects the libGDX attribute path, and the preprocessor drops
		// the THREE sections.
		super("" + //
				"#define LIBGDX\n" //
				+ "\n" //
				+ "#ifdef LIBGDX\n" //
				+ "// default libgdx attributes\n" //
				+ "attribute vec4 a_position; // pixel position\n" //
				+ "attribute vec2 a_texCoord0; // region position\n" //
				+ "attribute vec4 a_color; // batch color\n" //
				+ "\n" //
				+ "// default libgdx uniforms\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "#endif\n" //
				+ "\n" //
				+ "#ifdef THREE\n" //
				+ "// default three.js attributes\n" //
				+ "attribute vec3 position; // pixel position\n" //
				+ "attribute vec2 uv; // region position\n" //
				+ "\n" //
				+ "// default three.js attributes for normal map\n" //
				+ "// attribute vec3 normal;\n" //
				+ "// attribute vec2 uv2;\n" //
				+ "\n" //
				+ "// default three.js uniforms available to both fragment and vertex shader\n" //
				+ "uniform mat4 modelMatrix;\n" //
				+ "uniform mat4 modelViewMatrix;\n" //
				+ "uniform mat4 projectionMatrix;\n" //
				+ "uniform mat4 viewMatrix;\n" //
				+ "uniform mat3 normalMatrix;\n" //
				+ "uniform vec2 uvScale;\n" //
				+ "\n" //
				+ "// default shaderforg uniforms\n" //
				+ "uniform vec3 cameraPosition;\n" //
				+ "uniform float time;\n" //
				+ "#endif\n" //
				+ "\n" //
				+ "// variables passed to fragment shader\n" //
				+ "varying vec2 v_position;\n" //
				+ "varying vec2 v_uv;\n" //
				+ "varying vec4 v_color;\n" //
				+ "\n" //
				+ "void main() {\n" //
				+ "    // pass attributes to vertex fragment\n" //
				+ "    #ifdef LIBGDX\n" //
				+ "        v_position = a_position.xy;\n" //
				+ "        v_uv = a_texCoord0;\n" //
				+ "        v_color = a_color;        \n" //
				+ "        gl_Position =  u_projTrans * a_position;\n" //
				+ "    #endif\n" //
				+ "    #ifdef THREE\n" //
				+ "        v_position = position.xy;\n" //
				+ "        v_uv = uv;\n" //
				+ "        v_color = vec4(1,1,1,1); // color is conditional on three.js        \n" //
				+ "        gl_Position = projectionMatrix * modelViewMatrix * vec4(position, 1.0);\n" //
				+ "    #endif\n" //
				+ "}", FRAGMENT_SOURCE6);
	}

	/**
	 * On GL ES, LOWP expands to lowp; on other targets lowp is defined as nothing. Alpha is read
	 * after the tint is applied, so a batch alpha below 1 also darkens rgb. Example: tinted texel
	 * (1, 0.5, 0.2, 0.5) becomes (0.5, 0.25, 0.1, 0.5), and a fully transparent texel becomes all
	 * zeros.
	 */
	private static final String FRAGMENT_SOURCE6 = "" + //
			"#ifdef GL_ES\n" //
			+ "#define LOWP lowp\n" //
			+ "precision mediump float;\n" //
			+ "precision mediump int;\n" //
			+ "#else\n" //
			+ "#define lowp\n" //
			+ "#endif\n" //
			+ "\n" //
			+ "// default uniforms\n" //
			+ "uniform sampler2D u_texture; // texture sampler\n" //
			+ "\n" //
			+ "// variables passed from vertex shader\n" //
			+ "varying vec2 v_position;\n" //
			+ "varying vec2 v_uv;\n" //
			+ "varying vec4 v_color;\n" //
			+ "\n" //
			+ "void main() {  \n" //
			+ "   gl_FragColor = v_color * texture2D(u_texture, v_uv);\n" //
			+ "   gl_FragColor.rgb *= gl_FragColor.a;\n" //
			+ "}";
}
