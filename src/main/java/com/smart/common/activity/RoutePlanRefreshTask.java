package com.smart.common.activity;

import com.smart.common.util.Constant;

/**
 * Polls until a location fix exists, then publishes it globally and starts the route search.
 */
class RoutePlanRefreshTask implements Runnable {
    final RoutePlanActivity activity;

    RoutePlanRefreshTask(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A coordinate of exactly 0.0 counts as "no fix yet", so a point on the equator or prime
        // meridian keeps retrying.
        if (activity.currentLocationData.latitude != 0.0d
                && activity.currentLocationData.longitude != 0.0d) {
            Constant.locationLat = activity.currentLocationData.latitude;
            Constant.locationLng = activity.currentLocationData.longitude;
            RoutePlanActivity.currentLocation = activity.currentLocationData;
            activity.startRouteSearch();
        } else {
            // location not ready yet, retry in a second
            activity.handler.postDelayed(activity.refreshTask, 1000l);
        }
    }
}
