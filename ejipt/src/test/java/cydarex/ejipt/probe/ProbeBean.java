/*
 * Supplies the stateless session bean behind Probe and ProbeHome: greet prefixes the name with
 * "Hello ", refuse returns its argument unchanged, and the lifecycle callbacks do nothing.
 */
package cydarex.ejipt.probe;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/** Test bean: a stateless session bean deployed by the tests. */
public class ProbeBean implements SessionBean {
    public void ejbCreate() {
    }

    public String greet(String name) {
        return "Hello " + name;
    }

    public Probe.Refusal refuse(Probe.Refusal refusal) {
        return refusal;
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
