// Stands in for a library's task chain and one of its steps, which app.mixed.ComponentHolder's kind 4 keeps
// together; named only, as nothing calls them.
package tasks

class TaskStep

class ChainTask
