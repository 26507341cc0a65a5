/*
 * Lets AspectJ advice proceed into IpcRestarter.handleSurface using the captured state.
 */
package com.app.video.ipc;

import android.view.SurfaceView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SurfaceAroundClosure extends AroundClosure {
	public SurfaceAroundClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// State must hold the restarter, two ints, the view and the join point in that order; the
		// boolean result is returned boxed.
		return Conversions
				.booleanObject(IpcRestarter.handleSurface(
						((IpcRestarter) state[0]),
						Conversions.intValue(state[1]),
						Conversions.intValue(state[2]),
						((SurfaceView) state[3]),
						((JoinPoint) state[4])));
	}
}
