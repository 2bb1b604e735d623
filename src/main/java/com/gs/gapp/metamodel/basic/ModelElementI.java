/*
 * Marker type with no members, used as the bound for converter results.
 */
package com.gs.gapp.metamodel.basic;

public interface ModelElementI {

}
