package in.slike.player.v3core.configs;

/** Per-media policy a listener may hand back through IMediaStatus.onPolicyConfig. */
public class PolicyConfig {
}
