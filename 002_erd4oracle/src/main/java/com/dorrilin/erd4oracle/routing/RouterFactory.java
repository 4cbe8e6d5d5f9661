/*
 * Builds NetBeans Visual Library orthogonal search routers. createRouter wraps the obstacle layers
 * in a widget collision collector, while createRouterFor accepts any collector directly. The
 * private constructor prevents instances.
 */
package com.dorrilin.erd4oracle.routing;

import org.netbeans.api.visual.router.CollisionsCollector;
import org.netbeans.api.visual.router.Router;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.modules.visual.router.OrthogonalSearchRouter;
import org.netbeans.modules.visual.router.WidgetsCollisionCollector;

public final class RouterFactory {
	private RouterFactory() {
	}

	public static Router createRouter(LayerWidget[] obstacles) {
		return createRouterFor(createCollector(obstacles));
	}

	private static CollisionsCollector createCollector(LayerWidget[] obstacles) {
		return new WidgetsCollisionCollector(obstacles);
	}

	public static Router createRouterFor(CollisionsCollector collector) {
		// The null check runs only when assertions are enabled.
		assert collector != null;
		return new OrthogonalSearchRouter(collector);
	}
}
