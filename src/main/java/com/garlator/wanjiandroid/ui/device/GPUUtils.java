/*
 * Reads the GL renderer, vendor and version strings when the surface of a GLSurfaceView using this
 * renderer is created, and hands them in a GPUInfo to the listener. The resize and draw callbacks
 * are empty, so the renderer only probes the GPU.
 */
package com.garlator.wanjiandroid.ui.device;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUUtils {
	public SurfaceCreateListener listener;

	public GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// If no listener is set at that moment, nothing is queried or reported.
			if (listener != null) {
				GPUInfo info = new GPUInfo();
				info.renderer = gl.glGetString(GL10.GL_RENDERER);
				info.vendor = gl.glGetString(GL10.GL_VENDOR);
				info.version = gl.glGetString(GL10.GL_VERSION);
				listener.onGpuInfo(info);
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int w, int h) {
		}

		@Override
		public void onDrawFrame(GL10 gl) {
		}
	};

	public class GPUInfo {
		public String renderer;
		public String vendor;
		public String version;
	}

	public interface SurfaceCreateListener {
		public void onGpuInfo(GPUInfo info);
	}

	private void setListener(SurfaceCreateListener listener) {

		this.listener = listener;
	}
}
