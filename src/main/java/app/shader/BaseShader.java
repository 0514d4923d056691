/*
 * Wraps a libGDX ShaderProgram, which compiles in its constructor and reports errors through
 * isCompiled and getLog instead of throwing. Uniforms go to the bound program, so apply must come
 * before the setters.
 */
package app.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * 着色器基类：顶点和片元源码编译为一个程序，apply 时绑定，子类随后设置自己的 uniform
 */
public class BaseShader extends ShaderProgram {

	public BaseShader(String vertexSource, String fragmentSource) {
		super(vertexSource, fragmentSource);
	}

	/**
	 * 绑定程序
	 */
	public void apply() {
		bind();
	}

	public void setFloatUniform(String name, float value) {
		setUniformf(name, value);
	}

	public void setColorUniform(String name, Color color) {
		// Sent as a vec4 of red, green, blue and alpha.
		setUniformf(name, color);
	}
}
