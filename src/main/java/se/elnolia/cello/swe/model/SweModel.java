package se.elnolia.cello.swe.model;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.service.SweToolServices;

/** The MO model is made on first use, once the view has started the node services. */
public abstract class SweModel<T> {

	private SweToolServices myToolServices;
	private T myMoModel = null;

	protected SweModel(SweToolServices toolServices) {
		myToolServices = toolServices;
	}

	public SweToolServices getToolServices() {
		return myToolServices;
	}

	public T getMoModel() {
		// If getNodeServices throws, the field stays null, so the next call tries again.
		if (myMoModel == null) {
			myMoModel = createMoModel(myToolServices.getNodeServices());
		}
		return myMoModel;
	}

	protected abstract T createMoModel(NodeServices nodeServices);

	public void exit() {
		// Dropped so that a later getMoModel builds a new one and reads the node anew.
		myMoModel = null;
	}
}
