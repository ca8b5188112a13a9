package com.mivorio.dev260217.app334291;

interface VisibilityPolicy {
	/**
	 * True makes ActivityHistoryModel.chooseActivity return null and record nothing.
	 */
	boolean interceptChoice();
}
