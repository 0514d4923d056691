/*
 * Gives libGDX's GL startup under Robolectric what the base GLES20 shadow lacks: fixed strings for
 * glGetString, a successful status for every shader compile and program link, and a live texture
 * for any nonzero name.
 */
package com.obmebex.lms.assessment.host;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Robolectric's ShadowGLES20 plus glGetString (the native no-op returns null; libGDX calls .contains on it)
 * and the IntBuffer variants of glGetShaderiv/glGetProgramiv that libGDX's AndroidGL20 uses
 * (ShaderProgram needs COMPILE_STATUS/LINK_STATUS != 0).
 */
@Implements(GLES20.class)
public class ShadowGLES20WithStrings extends ShadowGLES20 {
  @Implementation
  protected static String glGetString(int name) {
    switch (name) {
      case GLES20.GL_VERSION: return "OpenGL ES 2.0 Robolectric";
      case GLES20.GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00";
      case GLES20.GL_EXTENSIONS: return "";
      // Vendor, renderer and every other name also get a non-null string.
      default: return "Robolectric";
    }
  }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
    // An absolute put, so the buffer's position stays where libGDX reads the status from;
    // COMPILE_STATUS gets 1, any other query 0.
    params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
  }

  /** Textures that were made are valid (FreeType text rebuilds its font when they are not). */
  @Implementation
  protected static boolean glIsTexture(int texture) {
    return texture != 0;
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
  }
}
