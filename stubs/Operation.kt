// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
