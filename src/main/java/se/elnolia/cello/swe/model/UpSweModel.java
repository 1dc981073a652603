/*
 * Model of the UP tool: supplies an UpMoModel over the node services when the base class first
 * asks for the MO model.
 */
package se.elnolia.cello.swe.model;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.swe.model.momodel.UpMoModel;
import se.elnolia.cello.swe.service.SweToolServices;

public class UpSweModel extends SweModel<UpMoModel> {

	public UpSweModel(SweToolServices toolServices) {
		super(toolServices);
	}

	@Override
	protected UpMoModel createMoModel(NodeServices nodeServices) {
		return new UpMoModel(nodeServices);
	}
}
