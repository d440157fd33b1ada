/*
 * Contract for one discovery step with no arguments and no result.
 */
package component.discovery;

public interface ComponentDiscoverer {
    /**
     * 发现组件
     */
    
    void discoverComponents();
}
