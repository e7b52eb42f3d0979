/*
 * Base for domain entries, holding the domain type and an enabled flag that same-package subclass
 * factories set directly.
 */
package fentario.mchatcore.model.domain;

public abstract class DomainObject {

	private TDomainType domainType = TDomainType.CHARGE_HTTP;
	boolean enabled = false;

	DomainObject(TDomainType type) {
		domainType = type;
	}

	public final TDomainType getDomainType() {
		return domainType;
	}

	public final boolean isEnabled() {
		return enabled;
	}

}
