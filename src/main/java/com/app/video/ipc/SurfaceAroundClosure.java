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
		// State slots are read by position: restarter, two ints, SurfaceView, then JoinPoint; any
		// other order breaks these casts.
		Object[] temp = (Object[]) state;
		return Conversions
				.booleanObject(IpcRestarter.handleSurface(
						((IpcRestarter) temp[0]),
						Conversions.intValue(temp[1]),
						Conversions.intValue(temp[2]),
						((SurfaceView) temp[3]),
						((JoinPoint) temp[4])));
	}
}
