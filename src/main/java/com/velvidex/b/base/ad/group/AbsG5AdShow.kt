/*
 * Abstract base that declares IG5AdShow and adds no members of its own.
 */
package com.velvidex.b.base.ad.group

abstract class AbsG5AdShow : IG5AdShow
