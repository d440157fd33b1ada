package in.slike.player.v3core.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

/**
 * Where a player draws: a container to inflate into, or a surface with an ad container and an
 * aspect frame, plus the fragment manager and container id that fragment players need.
 */
public class RenderingObjects {
    public FrameLayout container;
    public FragmentManager fragmentManager;
    public int containerID;
    public Object surfaceObject;
    public FrameLayout adContainer;
    public AspectRatioFrameLayout aspectRatioFrameLayout;

    public RenderingObjects(int containerID, FragmentManager fragmentManager) {
        this.containerID = containerID;
        this.fragmentManager = fragmentManager;
    }

    public RenderingObjects(int containerID, FrameLayout container) {
        this.containerID = containerID;
        this.container = container;
    }

    public RenderingObjects(Object surfaceObject, FrameLayout adContainer) {
        this.surfaceObject = surfaceObject;
        this.adContainer = adContainer;
    }

    public RenderingObjects(Object surfaceObject, FrameLayout adContainer, AspectRatioFrameLayout aspectRatioFrameLayout) {
        this(surfaceObject, adContainer);
        this.aspectRatioFrameLayout = aspectRatioFrameLayout;
    }
}
