/*
 * Table model of the UpgradePackage MOs: an id column from the MO id, then product number,
 * revision and state.
 */
package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.emt.nodeservices.NodeServices;

public class UpMoModel extends MoModel {

	public UpMoModel(NodeServices nodeServices) {
		super(nodeServices, "UpgradePackage", new String[] { "Id", "Product number", "Revision", "State" },
				"productNumber", "productRevision", "state");
	}
}
