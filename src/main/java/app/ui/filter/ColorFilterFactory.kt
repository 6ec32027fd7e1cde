// Makes the colour filters of list images; the workout history holder builds its grey filter itself and keeps one of these.
package app.ui.filter

class ColorFilterFactory
