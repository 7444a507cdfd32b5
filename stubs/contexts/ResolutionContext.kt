// Stands in for kotlin-reflect's internal resolution context of Java declarations (not public API).
package contexts

interface ResolutionContext
