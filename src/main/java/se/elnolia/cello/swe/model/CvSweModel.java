/*
 * Model of the CV tool: supplies a CvMoModel when the base class first asks for the MO model, and
 * caches the ConfigurationVersion LDN that it looks up through the node services.
 */
package se.elnolia.cello.swe.model;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.model.momodel.CvMoModel;
import se.elnolia.cello.swe.service.SweToolServices;

public class CvSweModel extends SweModel<CvMoModel> {

	private String myLdn = null;

	public CvSweModel(SweToolServices toolServices) {
		super(toolServices);
	}

	@Override
	protected CvMoModel createMoModel(NodeServices nodeServices) {
		return new CvMoModel(nodeServices);
	}

	/** The LDN of the node's ConfigurationVersion MO, read once. */
	public String getLDN() {
		// A null answer is not cached, so the lookup runs again on the next call.
		if (myLdn == null) {
			myLdn = getToolServices().getNodeServices().getLdn("ConfigurationVersion");
		}
		return myLdn;
	}
}
