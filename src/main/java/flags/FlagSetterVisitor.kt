/*
 * Sets the shared boolean reference to true once the target class id is visited. Reset leaves the
 * flag unchanged, and every visit returns null.
 */
package flags

import constants.Constants
import kotlin.jvm.internal.Ref
import names.ClassId
import sources.Context
import visitors.VisitResult
import visitors.Visitor

class FlagSetterVisitor(val flag: Ref.BooleanRef): Visitor {
    override fun reset() {

    }

    override fun onVisit(classId: ClassId, context: Context): VisitResult? {
        if (classId == Constants.TARGET_CLASS_ID)
            flag.element = true
        return null
    }
}
